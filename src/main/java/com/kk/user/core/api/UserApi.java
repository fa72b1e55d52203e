/*
 * Declares a set of HTTP endpoints as a Retrofit service interface. Retrofit builds an
 * implementation at runtime, and each method becomes one request. Its relative path comes from the
 * @GET or @POST annotation and is resolved against the base URL the Retrofit instance was built
 * with. Each argument becomes a query parameter, form field, multipart part, path segment or whole
 * URL, according to its annotation. The response body is converted into the generic type of the
 * returned Call. Nothing is sent until the caller runs execute() or enqueue() on that Call, and
 * one Call runs at most once, so a retry needs clone().
 */
package com.kk.user.core.api;

import com.kk.resources.net.BaseResponse;
import com.kk.user.api.PriceQueryResult;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.entity.ResponseDuiBaLogin;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.appindexv7.AppIndexV7Entity;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.entity.wxupdate.ResponseWXShareEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.presentation.equip.model.WatchIndexEntity;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.presentation.me.model.CourseCommentResponseEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.me.model.MyAccountRespEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.ResponseCourseAdvertiseEntity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftIndexEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserApi {

	/**
	 * 登录接口
	 *
	 * @return
     */
	@POST("ulogin")
	Call<ResponseLoginEntity> login();

	/**
	 * 登出接口
	 */
	@GET("ulogout")
	Call<SubmitEntity> logout(@Query("channelid") String channelid);

	/**
	 * 注册接口
	 *
	 * @param uid
	 * @param psd
	 * @return
     */
	@POST("uregister")
	@FormUrlEncoded
	Call<SubmitEntity> register(@Field("uid") String uid, @Field("psd") String psd,
			@Field("code") String code);

	/**
	 * Both arguments are appended as the query parameters type and city. A null argument drops its
	 * parameter from the URL rather than sending an empty value.
	 */
	@GET("gymlistforindex")
	Call<ResponseALlGymEntity> getAllGym(@Query("type") String trim, @Query("city") String mCity);

	/**
	 * 修改密码
	 *
	 * @param expsd
	 * @param newpsd
	 * @return
     */
	@POST("uchangepsd")
	@FormUrlEncoded
	Call<SubmitEntity> modifyPsd(@Field("expsd") String expsd, @Field("newpsd") String newpsd);

	/**
	 * The three values travel in the form-encoded request body, not in the URL. A null value is
	 * left out of the body.
	 */
	@POST("ufgtpsd")
	@FormUrlEncoded
	Call<SubmitEntity> forgetPsd(@Field("tele") String tele, @Field("newpsd")String newpsd,@Field("code")String code);

	/******************
	 * 获取验证码，需传手机号码
	 *
	 * @param tele
     */
	@FormUrlEncoded
	@POST("smscode")
	Call<SubmitEntity> getVerificationCode(@Field("tele") String tele);

	/**
	 * 获取个人信息
	 *
	 * @return
     */
	@GET("uprofile")
	Call<KKUserProfileEntity> getUserProfile();

	/**
	 * 提交反馈
	 *
	 * @return
     */
	@POST("suggestionsubmit")
	@FormUrlEncoded
	Call<SubmitEntity> postFeedback(@Field("content") String content, @Field("tele") String tele);

	@GET("userinboxv2")
	Call<RemindResponseEntity> getRemindBox(@QueryMap Map<String, String> options);

	@POST("extrareward")
	Call<SubmitEntity> postExtraReward(@QueryMap Map<String, String> options);

	/**
	 * Year and month are sent exactly as the caller formats them, so whether a month is "3" or
	 * "03" depends on the caller.
	 */
	@GET("userclassesschedulev4")
	Call<ResponseTimeTableEntity> getTimeTable(@Query("year") String year, @Query("month") String month);

	/**
	 * Takes no arguments, so the URL is the bare path subjectorderdetail.
	 */
	@GET("subjectorderdetail")
	Call<ResponseSubjectOrderDetailEntity> getSubjectOrderDetail();

	/**
	 * 获取app资源
     */
	@GET("appresource")
	Call<ResponseResourceEntity> getAppResource(@Query("version") String versionName);

	@GET("adresource")
	Call<ResponseSplashResEntity> getSplashRes();

	/**
	 * The exchange code goes into the subject_code query key. The same key is sent as a form field
	 * by subjectQueryV9.
	 */
	@GET("checksubjectcodev2")
	Call<VerifyCodeResponseEntity> verifyExchangeCode(@Query("subject_code") String exchangeCode );

	@GET("subjectshowdetailnew")
	Call<ResponseExperienceDetailEntity> getExperienceCourseDetail(@QueryMap Map<String, String> options);

	/**
	 * Sends the same user_uuid and version query keys as getAppIndexV8, but requests appindexv7
	 * and parses AppIndexV7Entity.
	 */
	@GET("appindexv7")
	Call<AppIndexV7Entity> getAppIndexV7(@Query("user_uuid") String user_uuid, @Query("version") String version);
	/**
	 * Requests the appindexv10 path, while its result is parsed as ResultIndexv8Entity.
	 */
	@GET("appindexv10")
	Call<ResultIndexv8Entity> getAppIndexV8(@Query("user_uuid") String user_uuid,@Query("version") String version);

	@GET("gymdetailv3")
	Call<ResponseGymDetailEntity> getGymDetail(@QueryMap Map<String, String> options);

	/**
	 * All four values, including the carpool flag, go as strings in the form body. The formats of
	 * the date and start time are whatever the caller passes.
	 */
	@FormUrlEncoded
	@POST("reservepersonalnewclass")
	Call<ResponsePrivateCourseSubscribeEntity> bookNewPrivate(@Field("gym_id") String gymId, @Field("is_carpool") String isCarpool,
															  @Field("reserve_date_str") String reserveDateStr, @Field("start_time") String startTime);

	/**
	 * The classesList path is also requested by getCity with fixed query keys and a BaseResponse
	 * result. This variant takes arbitrary options and parses FightMakeAnPEntity.
	 */
	@GET("classesList")
	Call<FightMakeAnPEntity> getClassesList(@QueryMap Map<String, String> options);
	/**
	 * The ids argument fills the gym_id key, and dateStr fills reserve_date_str.
	 */
	@GET("querypersonalclassesdatedetail")
	Call<ResponsePrivateCourseDetailEntity> getPrivateCourseDetail(@Query("gym_id") String ids,
																   @Query("reserve_date_str") String dateStr);
		@GET("queryadjustreservedclassesv2")
	Call<BookCourseEntity> queryAdjustCourse(@QueryMap Map<String, String> options);

	/**
	 * Seven form fields name the old booking (old_user_classes_id, old_classes_id), the
	 * user_subject_uuid and the new slot (gym_id, carpool flag, date, start time). The gymName
	 * argument fills gym_id.
	 */
	@FormUrlEncoded
	@POST("adjustnewpersonalclass")
	Call<ResponsePrivateCourseSubscribeEntity> adjustNewPrivateCourse(@Field("old_user_classes_id") String old_user_classes_id,
																	  @Field("old_classes_id") String old_classes_id, @Field("user_subject_uuid") String user_subject_uuid,
																	  @Field("gym_id") String gymName, @Field("is_carpool") String is_carpool,
																	  @Field("reserve_date_str") String reserve_date_str,
																	  @Field("start_time") String start_time);

	/**
	 * 获取私课预约课程
	 *
	 * @param classes_id
	 * @return
	 */
	@FormUrlEncoded
	@POST("reservepersonalclass")
	Call<ResponsePrivateCourseSubscribeEntity> postPrivateCourseSubscribe(@Field("classes_id") String classes_id);

	/**
	 * A GET with no parameters on privatesubjectcancel; only a SubmitEntity is parsed back.
	 */
	@GET("privatesubjectcancel")
	Call<SubmitEntity> getExitPlan();

	@FormUrlEncoded
	@POST("ordersubjectv5")
	Call<ResponsePrePayEntity> postPrePay(@FieldMap Map<String, String> option);

	@FormUrlEncoded
	@POST("updateordergym")
	Call<SubmitEntity> postUpdateOrderGym(@FieldMap Map<String, String> option);


	/**
	 * Shares the order_uuid query key with getOrderQuery, but polls paycheckv2 and parses
	 * ResponsePayCheckEntity.
	 */
	@GET("paycheckv2")
	Call<ResponsePayCheckEntity> getPayCheck(@Query("order_uuid") String order_uuid);

	@GET("orderquey")
	Call<ResponseOrderQueryEntity> getOrderQuery(@Query("order_uuid") String order_uuid);

	/**
	 * Map values are Objects, each turned into its string form before being appended, so an
	 * Integer 5 goes out as "5". queryCourseQuota also requests this path, with fixed keys and
	 * another result type.
	 */
	@GET("queryclassesquota")
	Call<ResponseCourseSeniority> getCourseSeniority(@QueryMap Map<String, Object> option);


	/**
	 * The int gymId is always sent because a primitive cannot be null, while each of the three
	 * String arguments is dropped when null. The result is parsed only as BaseResponse.
	 */
	@GET("classesList")
	Call<BaseResponse> getCity(@Query("get_price") String get_price, @Query("gym_id") int gymId, @Query("subject_show_ids") String subject_show_id, @Query("user_uuid") String user_uuid);

	/**
	 * 获取私课预约页信息
	 *
	 * @return
	 */
	@GET("gymlist")
	Call<ResponseGymListEntity> getGymList();

	/**
	 * 获取私课可预约信息
	 *
	 * @return
	 */
	@GET("userpersonalclasseslist")
	Call<ResponsePrivateCourseEntity> getPrivateCourse(@Query("classes_id") String classes_id, @Query("length") int length);

	/**
	 * Overloads getPrivateCourse(String, int) but targets another path and result type, so the
	 * argument types at the call site decide which endpoint runs.
	 */
	@GET("querypersonalreservedclasses")
	Call<ResponseQueryPrivateCourseEntity> getPrivateCourse(@QueryMap Map<String, String> options);

	/**
	 * Options become query parameters; the result type is shared with queryAdjustCourse, which
	 * uses a different path.
	 */
	@GET("queryreservedclassesv2")
	Call<BookCourseEntity> queryReservedClasses(@QueryMap Map<String, String> options);

	/**
	 * <<<<<<<  课程有关的网络请求 >>>>>>>
	 */
	/**
	 * 获取用户会员卡信息
	 *
	 * @return
	 */
	@GET("usersubjectlistv2")
	Call<MyCourseResponseEntity> getCourseList(@QueryMap Map<String, String> options);


	/**
	 * 获取有氧类课程列表
	 *
	* @return
	 */
	@GET("onlinecourselistv2")
	Call<ResponseOnlineCourseEntity> getOnlineCourses(@Query("orders") String orders,
													  @Query("apparatus") String apparatus,
													  @Query("target_body") String target_body,
													  @Query("gender")String gender);

	/**
	 * 获取特色课程详情
	 *
	 * @param options
	 * @return
	 */
	@GET("privatecoursedetail")
	Call<ResponseVideoDetailEntity> getCustomOnlineCourseDetail(@Query("course_uuid") String options);

	/**
	 * Takes no arguments; the response is parsed as ResponseMyPracticeEntity.
	 */
	@GET("standardusercourses")
	Call<ResponseMyPracticeEntity> getPractice();

	@GET("standardrecommendcoursesv2")
	Call<RecomCoursesEntity> getSportPromotedCourse();

	/**
	 * The catalog id is sent as the sport_catalog_id query key.
	 */
	@GET("standardcatalogcourselist")
	Call<ResponseExclusiveCourseEntity> getExclusiveCourse(@Query("sport_catalog_id") String sport_catalog_id);

	@GET("onlinecoursecondition")
	Call<SportCourse> getCourseCondition();

	/**
	 * Returns CourseItem1 keyed by course_code. getCustomCourseAction returns the same type from
	 * another path, keyed by course_uuid.
	 */
	@GET("coursedetailv3")
	Call<CourseItem1> getCourseAction(@Query("course_code") String course_code);

	@GET("privatecoursecachedetail")
	Call<CourseItem1> getCustomCourseAction(@Query("course_uuid") String course_uuid);

	/**
	 * 获取体脂减肥课程列表
	 * @return
	 */
	@GET("ranzhicourseindex")
	Call<ResponseReduceFatEntity> getReduceFat();

	/**
	 * Parses into the same ResponseReduceFatEntity as getReduceFat but requests
	 * privatecourseindex.
	 */
	@GET("privatecourseindex")
	Call<ResponseReduceFatEntity> getPirvateReduceFat();

	/**
	 * The course_uuid argument fills the subject_show_id query key, and the result uses the same
	 * type as the two index calls above.
	 */
	@GET("coursedetailinfo")
	Call<ResponseReduceFatEntity> getCourseDetailInfo(@Query("subject_show_id") String course_uuid);

	/**
	 * Takes no arguments and parses ResponseCourseBuyListEntity from courseindexv1.
	 */
	@GET("courseindexv1")
	Call<ResponseCourseBuyListEntity> getCoursebuyList();

	@GET("subjectadv2")
	Call<ResponseCourseAdvertiseEntity> getCourseAdvertise();

	/**
	 * 新的体验课
	 * @return
	 */
	@GET("experiencelist")
	Call<ExperienceListResult> getExperienceList ();

	/**
	 * 体验课上课时间
	 * @param gym_id
	 * @return
	 */
	@GET("subjectshowlistnew")
	Call<SubjectShowListNewResult> getExperienceList(@Query("gym_id") long gym_id);
	/**
	 * The first argument fills the lat query key and the second fills lot. Each double is sent in
	 * its string form, so 31.23 becomes "31.23". This overload shares the gymsubjectshowlist path
	 * with getExperienceListDefult.
	 */
	@GET("gymsubjectshowlist")
	Call<GymShowlistResult> getExperienceList(@Query("lat") double lon, @Query("lot")double lat);
	/**
	 * Hits the same path as the coordinate overload but lets the caller pick any keys. Object
	 * values are sent in their string form, and null entries throw.
	 */
	@GET("gymsubjectshowlist")
	Call<GymShowlistResult> getExperienceListDefult(@QueryMap Map<String,Object>mapParam);
	@GET
	Call<SignResultEntity> getSignResult(@Url String url);


	/**
	 * 智能排课课程列表
	 *
	 * @param gym_id
	 * @param subject_show_id
	 * @return
	 */
	@GET("courseclasseslist")
	Call<IntelligentCourseListResult> getSubjecShowlistNew(@Query("gym_id") long gym_id, @Query("subject_show_id") long subject_show_id);



	/**
	 * 新的约课界面
	 *
	 * @param lat
	 * @param lon
	 * @return
	 */
	@GET("gymListNew")
	Call<ResponseGymListNewEntity> getGymListNew(@Query("city") String city, @Query("subject_show_id") String subjectId, @Query("lat") double lat, @Query("lon") double lon);


	@GET("subjectcodeinfo")
	Call<ResponseCourseCodeEntity> getCourseCodeInfo();

	/**
	 * A POST with no parameters, sent with an empty body.
	 */
	@POST("teleskipregister")
	Call<ResponseBindTeleEntity> skipBindTele();

	/**
	 * Both code and tokentype travel in the URL query string, not in a body.
	 */
	@GET("tcheck")
	Call<ResponseThirdPartLoginEntity> getThirdPartyLogin(@Query("code") String code, @Query("tokentype") String wx);

	/**
	 * Shares its path with getCourseSeniority. The boxed Boolean flag drops tk_flag from the URL
	 * when null and otherwise is sent as "true" or "false".
	 */
	@GET("queryclassesquota")
	Call<ResponseBookCourseQuotaEntity> queryCourseQuota(@Query("classes_id") String classes_id, @Query("user_subject_uuid") String user_subject_uuid,
														 @Query("old_class_id") String old_class_id, @Query("tk_flag") Boolean flag);

	@GET("hastelebind")
	Call<ResponseQueryBindTelEntity> getIsTelBind();

	/**
	 * Each map entry becomes one form field; the server's answer is parsed only as SubmitEntity.
	 */
	@FormUrlEncoded
	@POST("consumesubjectcodev3")
	Call<SubmitEntity> useExchangeCode(@FieldMap Map<String, String> options);


	/**
	 * Sends all profile changes as one form field named profiles, whose value is a JSON string
	 * built by the caller. updateProfile below sends a single key and value instead.
	 */
	@FormUrlEncoded
	@POST("updateprofiles")
	Call<SubmitEntity> upProfile(@Field("profiles") String json);

	/**
	 * Updates one profile attribute per call, using the key and value form fields.
	 */
	@FormUrlEncoded
	@POST("updateprofile")
	Call<SubmitEntity> updateProfile(@Field("key") String key, @Field("value")String value);

	/**
	 * The openid argument fills the oid field, and user_info carries a caller-built string.
	 */
	@FormUrlEncoded
	@POST("qqtokenregister")
	Call<ResponseThirdPartLoginEntity> postQQtokenRegister(@Field("oid") String openid,
														   @Field("token") String token,
														   @Field("user_info") String info);

	/**
	 * bindPhone and changeBindPhone send the same three form fields (tele, psd, smscode) and
	 * differ only in path.
	 */
	@FormUrlEncoded
	@POST("usertelebind")
	Call<SubmitEntity> bindPhone(@Field("tele") String tele,
								 @Field("psd") String psd,
								 @Field("smscode") String smscode);

	@FormUrlEncoded
	@POST("usertelechange")
	Call<SubmitEntity> changeBindPhone(@Field("tele") String tele,
									   @Field("psd") String psd,
									   @Field("smscode") String smscode);


	@GET("getmycouponlist")
	Call<ResponseCouponEntity> getMyCoupon();

	/**
	 * Sends classes_id and user_subject_uuid as form fields and parses a BookCourseResponseEntity.
	 */
	@FormUrlEncoded
	@POST("reserveclasses")
	Call<BookCourseResponseEntity> reserveClass(@Field("classes_id") String classes_id, @Field("user_subject_uuid") String user_subject_uuid);

	/**
	 * Takes the same two fields as reserveClass but posts to sevenstarreserveclasses, and its
	 * result is parsed as ResponsePrePayEntity, as in postPrePay.
	 */
	@FormUrlEncoded
	@POST("sevenstarreserveclasses")
	Call<ResponsePrePayEntity> reserveSevenStarOrder(@Field("classes_id") String classes_id, @Field("user_subject_uuid") String user_subject_uuid);

	/**
	 * Four form fields: the new classes_id, the old classes and user-classes ids, and
	 * user_subject_uuid.
	 */
	@FormUrlEncoded
	@POST("sevenstaradjustclasses")
	Call<ResponsePrePayEntity> adjustSevenStarOrder(@Field("classes_id") String classes_id, @Field("old_classes_id") String old_classes_id,
													@Field("old_user_classes_id") String old_user_classes_id,
													@Field("user_subject_uuid") String user_subject_uuid);

	/**
	 * Queries by order_uuid, the same key used by the pay-check and order-query calls.
	 */
	@GET("sevenstarorderquery")
	Call<ResponseCheckSevenOrderEntity> checkSevenOrder(@Query("order_uuid") String order_uuid);

	/**
	 * Like adjustNewPrivateCourse, but the new slot is a single classes_id instead of gym, date
	 * and start time.
	 */
	@FormUrlEncoded
	@POST("adjustpersonalclass")
	Call<ResponsePrivateCourseSubscribeEntity> adjustPrivateCourse(@Field("old_user_classes_id") String old_user_classes_id,
																   @Field("old_classes_id") String old_classes_id, @Field("user_subject_uuid") String user_subject_uuid,
																   @Field("classes_id") String classes_id);

	/**
	 * Cancellation options go as form fields; null entries throw while the request is built.
	 */
	@FormUrlEncoded
	@POST("reservecancleclasses")
	Call<SubmitEntity> postCancelBookCourse(@FieldMap Map<String, String> option);

	@GET("subjectinvitecheck")
	Call<ResponseVerifyInviterIdEntity> getCheckInviterId(@QueryMap Map<String, String> options);

	/**
	 * Both ints are always sent: position fills mealtype, and page fills p.
	 */
	@GET("foodml/common")
	Call<FoodLibraryEntity> getFoodLibrary(@Query("mealtype")int position,@Query("p") int page);

	@GET("foodml/info")
	Call<ResponseFoodDetailEntity> getFoodDetail(@Query("id") String id);

	/**
	 * The search text fills q and the int page fills p, so page is always present.
	 */
	@GET("foodml/search")
	Call<ResponseFoodSearchEntity> getFoodSearch(@Query("q")String searchMsg,@Query("p")int page);

	/**
	 * Here the page number is a String and is dropped from the URL when null.
	 */
	@GET("meal/scheme")
	Call<ResponseDietPlansListEntity> getDietPlans(@Query("p")String pageID);

	@GET("meal/onescheme")
	Call<ResponsePlanDetailEntity> getDietPlanDetail(@Query("id")String planId);

	/**
	 * Two query keys, id and dayno, both taken as strings.
	 */
	@GET("meal/mealday")
	Call<ResponseDiePlanDayEntity> getDietPlanDay(@Query("id")String planId,@Query("dayno")String dayNo);

	@FormUrlEncoded
	@POST("usrmeal/setscheme")
	Call<ResponseUpLoadDietPlanEntity> uploadDietPlan(@FieldMap Map<String, String> option);

	/**
	 * The planId argument fills the day query key.
	 */
	@GET("usrmeal/jour")
	Call<ResponseMyDietEntity> getMyDietPlan(@Query("day")String planId);

	/**
	 * The path segment comes from the argument and replaces {path}, so one method can post to any
	 * endpoint. Each map entry becomes a form-data part named by its key, and the response is
	 * parsed as ResponseUpAvatarEntity whatever the path.
	 */
	@Multipart
	@POST("{path}")
	Call<ResponseUpAvatarEntity> multipart(@Path("path") String path, @PartMap Map<String, RequestBody> params);

	/**
	 * The int no is always sent; meal is dropped when null.
	 */
	@FormUrlEncoded
	@POST("usrmeal/addjour")
	Call<ResponseUpLoadDietPlanEntity> postDietRecord(@Field("no") int no, @Field("meal")String meal);

	@GET("usrmeal/cal")
	Call<DietCalendarEntity> getDietCalendar(@Query("month")String month);

	/**
	 * A GET whose options become query parameters; no body is sent.
	 */
	@GET("foodml/delqw")
	Call<ResponseDeleteSearchEntity> deleteHistory(@QueryMap Map<String, String> options);

	@GET("foodml/qword")
	Call<ResponseSearchHistroyEntity> getSearchHistroy();

	/**
	 * getSportEquip and getFoodMeal parse the same result type from two different paths.
	 */
	@GET("waresalesportindex")
	Call<ResponseFoodOrEquipEntity> getSportEquip();

	@GET("waresalefoodindex")
	Call<ResponseFoodOrEquipEntity> getFoodMeal();

	/**
	 * The overload without pos_private_price sends only price_code and order_subject_number.
	 * Because an int cannot be null, picking that overload is the only way to leave
	 * pos_private_price out.
	 */
	@GET("getcouponlist")
	Call<ResponseProjectCouponListEntity> getProjectCouponList(@Query("pos_private_price") int pos_private_price, @Query("price_code") String price_code, @Query("order_subject_number") int order_subject_number);

	@GET("getcouponlist")
	Call<ResponseProjectCouponListEntity> getProjectCouponList(@Query("price_code") String price_code, @Query("order_subject_number") int order_subject_number);

	/**
	 * Mirrors the getProjectCouponList pair: same query keys, with pos_private_price present only
	 * in this overload.
	 */
	@GET("getusablecouponcount")
	Call<ResponseProjectCouponEntity> getProjectCoupon(@Query("pos_private_price") int pos_private_price, @Query("price_code") String price_code, @Query("order_subject_number") int order_subject_number);

	@GET("getusablecouponcount")
	Call<ResponseProjectCouponEntity> getProjectCoupon(@Query("price_code") String price_code, @Query("order_subject_number") int order_subject_number);

	/**
	 * Six string form fields. Latitude and longitude are sent as whatever text the caller passes,
	 * and null values are left out.
	 */
	@FormUrlEncoded
	@POST("subjectqueryv9")
	Call<ResponseCourseQuerySubjectEntity> subjectQueryV9(@Field("city") String city, @Field("gym_id") String gymId,
														  @Field("subject_show_id") String subjectShowId, @Field("lat") String lat, @Field("lon") String lon,
														  @Field("subject_code") String subjectCode);

	/**
	 * Posts to subjectqueryv8 with caller-chosen fields, yet parses the same result type as
	 * subjectQueryV9.
	 */
	@FormUrlEncoded
	@POST("subjectqueryv8")
	Call<ResponseCourseQuerySubjectEntity> postQuerySubject(@FieldMap Map<String, String> option);


	//发送通道id
	@FormUrlEncoded
	@POST("upchannelid")
	Call<SubmitEntity> upChannelID(@Field("channelid") String key);

	@GET("loseweightres")
	Call<ResponseWeightLoseGameResEntity> getWeightLoseGameRes();

	/**
	 * Comment fields come from the map; the result is a CommentSubmitResultEntity, as with
	 * postComment.
	 */
	@FormUrlEncoded
	@POST("articledetailcomment")
	Call<CommentSubmitResultEntity> addHotTopicComment(@FieldMap Map<String, String> option);

	/**
	 * The int like is always sent as its decimal text, so 1 becomes "1".
	 */
	@FormUrlEncoded
	@POST("articledetaillike")
	Call<SubmitEntity> postHotTopicLike(@Field("article_id") String article_id,
										@Field("like") int like,
										@Field("circle_user_uuid") String circle_user_uuid);

	/**
	 * Identifies a comment by article_id plus comment_uuid, the same pair that
	 * postHotCommentDelete uses.
	 */
	@FormUrlEncoded
	@POST("articledetailcommentcomplaint")
	Call<SubmitEntity> postArticleComplaint(@Field("article_id") String article_id,
											@Field("comment_uuid") String comment_uuid);

	@GET("articledetailcommentlist")
	Call<HotTopicDetailListResponseEntity> getDetailCommentList(@QueryMap Map<String, String> options);

	@FormUrlEncoded
	@POST("articledetailcommentdelete")
	Call<SubmitEntity> postHotCommentDelete(@Field("article_id") String article_id,
											@Field("comment_uuid") String comment_uuid);

	@GET("articledetail")
	Call<ArticleDetailResponseEntity> getArticleDetail(@Query("article_id") String article_id);

	@GET("articlelist")
	Call<HotTopicListResponseEntity> getHotList(@QueryMap Map<String, String> options);

	/**
	 * getPersonalTopicList, getCircleTopicList and getEssenceTopicList all parse CircleEntity,
	 * each from its own path.
	 */
	@GET("topicuserindexv3")
	Call<CircleEntity> getPersonalTopicList(@QueryMap Map<String, String> options);

	@GET("topiclistv4")
	Call<CircleEntity> getCircleTopicList(@QueryMap Map<String, String> options);

	@GET("essencetopiclist")
	Call<CircleEntity> getEssenceTopicList(@QueryMap Map<String, String> options);

	@GET("discoveryindexv4")
	Call<TopicIndexEntity> getTopicIndex();

	/**
	 * The long timestamp is always sent as decimal text.
	 */
	@GET("usertopicremindsv2")
	Call<TopicRemindListEntity> getTopicRemindList(@Query("timestamp") long timestamp);

	/**
	 * postPublishTopic and postWeightRecord post multipart parts to the same topicpublishv3 path.
	 * Only the declared result type differs.
	 */
	@Multipart
	@POST("topicpublishv3")
	Call<PublishTopicResponseEntity> postPublishTopic(@PartMap Map<String, RequestBody> options);

	@Multipart
	@POST("topicpublishv3")
	Call<ResponseMarkWeightEntity> postWeightRecord(@PartMap Map<String, RequestBody> options);

	@GET("topicdetailv2")
	Call<TopicDetailResponseEntity> getTopicDetail(@Query("topic_uuid") String topicUUID);

	/**
	 * Each map entry becomes one multipart part named by its key.
	 */
	@Multipart
	@POST("fileupload")
	Call<FileUploadResponseEntity> fileUpload(@PartMap Map<String, RequestBody> options);

	/**
	 * Because type is a boxed Integer, a null drops it from the URL.
	 */
	@GET("lastphysicalreport")
	Call<LatestReportResponseEntity> queryLatestReport(@Query("type") Integer type);

	@GET("usertrainreportlistv2")
	Call<MyReportResponseEntity> getMyReportList(@QueryMap Map<String, String> options);

	/**
	 * Sends the field under the camel-case name topicUUID, unlike the snake-case keys used
	 * elsewhere.
	 */
	@FormUrlEncoded
	@POST("topicdeletev2")
	Call<SubmitEntity> postTopicDelete(@Field("topicUUID") String topicUUID);

	/**
	 * Same field pattern as postHotTopicLike, but keyed by topicUUID.
	 */
	@FormUrlEncoded
	@POST("topiclikev2")
	Call<SubmitEntity> postTopicLike(@Field("topicUUID") String topicUUID,
									 @Field("like") int like,
									 @Field("circle_user_uuid") String circle_user_uuid);

	@FormUrlEncoded
	@POST("topiccommentv2")
	Call<CommentSubmitResultEntity> postComment(@FieldMap Map<String, String> options);

	/**
	 * The comment id goes in topic_comment_uuid, alongside topicUUID.
	 */
	@FormUrlEncoded
	@POST("topiccommentdeletev2")
	Call<SubmitEntity> postCommentDelete(@Field("topicUUID") String topicUUID, @Field("topic_comment_uuid") String comment_uuid);

	/**
	 * Sends the user id under the userUUID query key.
	 */
	@GET("topicindexprofile")
	Call<PersonalTopicIndexResponseEntity> getPersonalTopicIndex(@Query("userUUID") String userUUID);

	/**
	 * 课程评论
	 *
	 * @param option
	 * @return
	 */
	@FormUrlEncoded
	@POST("coachcommentsubmit")
	Call<SubmitEntity> postCourseComment(@FieldMap Map<String, String> option);

	@GET("usercoinsqueryv3")
	Call<MyAccountRespEntity> getUserCoinsQuery();

	@GET("rewardindex")
	Call<InviteInfoEntity> getInviteInfo();

	/**
	 * Options become query parameters; null entries throw.
	 */
	@GET("rewardquery")
	Call<RewardRecordResponseEntity> getInviteRecord(@QueryMap Map<String, String> option);

	/**
	 * The long last_id argument is always sent as lastId.
	 */
	@GET("notices/lastestpopup")
	Call<NoticePopupBaseEntity> getMainPOPUP(@Query("lastId") long last_id);

	@GET("queryuserdailycoachweights")
	Call<CurveEntity> getCurve();

	/**
	 * The long id is always present in the query string.
	 */
	@GET("notices/one")
	Call<AnnounceDetailResponseEntity> getNoticeDetail(@Query("id") long id);

	@GET("notices/list")
	Call<AnnounceResponseEntity> getNoticeList(@QueryMap Map<String, String> option);

	@GET("usersubjectcodelist")
	Call<MyCodeResponseEntity> getCodeData();

	/**
	 * The subscription id is sent as user_subject_uuid.
	 */
	@GET("userofflinesubjectclasseslistv4")
	Call<CourseBookHistoryResponseEntity> getCourseBookHistory(@Query("user_subject_uuid") String user_subject_uuid);

	/**
	 * classes_id and query_type are ints and always sent, while user_subject_uuid is dropped when
	 * null.
	 */
	@GET("classessubjectquery")
	Call<ResponseFightCourseResult> getClassesSubjectQuery(@Query("classes_id") int classes_id, @Query("user_subject_uuid") String user_subject_uuid, @Query("query_type") int query_type);

	/**
	 * Three string query keys: subject_id, classes_id and user_classes_id.
	 */
	@GET("userclassdetailv4")
	Call<CourseInformationResponseEntity> getCourseInformation(@Query("subject_id") String subject_id, @Query("classes_id") String classes_id, @Query("user_classes_id") String user_classes_id);

	@GET("usertrainreportdetailh5")
	Call<SportReportUrlResponseEntity> getSportReport(@Query("classes_id") String classes_id);


	/**
	 * getReportComment and postCommentQuestionV2 both GET classescommentformv3 with classes_id,
	 * but parse into different types.
	 */
	@GET("classescommentformv3")
	Call<CourseCommentResponseEntity> getReportComment(@Query("classes_id") String classes_id);

	@GET("classescommentformv3")
	Call<ResponseCommentQuestionV2Entity> postCommentQuestionV2(@Query("classes_id") String classes_id);

	/**
	 * Uses the same classes_id key on classescommentformwithreport.
	 */
	@GET("classescommentformwithreport")
	Call<ResponseSportReportEntity> getSportReportNew(@Query("classes_id") String classes_id);

	@GET("rewardbanklist")
	Call<BankListResponseEntity> getBankList();

	@GET("watchindex")
	Call<WatchIndexEntity> getWatchIndex();

	/**
	 * The summary is fetched by summary_uuid and parsed into CourseEncodeResponse1.
	 */
	@GET("coursesummarydetail")
	Call<CourseEncodeResponse1> getCourseSummary(@Query("summary_uuid") String summary_uuid);

	@GET("watchheartratelist")
	Call<HeartRateEntity> getWatchHistoryRate(@QueryMap Map<String, String> options);

	/**
	 * The heart-rate data goes as one string form field; its format is set by the caller.
	 */
	@FormUrlEncoded
	@POST("uploadwatchheartrate")
	Call<SubmitEntity> uploadWatchHeartRate(@Field("heart_rate") String heart_rate);

	@GET("watchdatahistory")
	Call<StepRecordEntity> getWatchDataHistory(@QueryMap Map<String, String> options);

	/**
	 * All data travels as a single form field named data.
	 */
	@FormUrlEncoded
	@POST("uploadwatchdata")
	Call<SubmitEntity> uploadDataToServer(@Field("data") String data);

	/**
	 * Only fetches today's data; the call itself writes nothing to a device.
	 */
	@GET("watchtodaydata")
	Call<EquipTodayDataEntity> queryPreDataAndWriteToEquip();

	/**
	 * The two build strings fill watch_m4_build and watch_nordic_build.
	 */
	@GET("watchcheck")
	Call<CheckEquipVersionEntity> checkWatchUpdate(@Query("watch_m4_build") String m4_build, @Query("watch_nordic_build") String nordic_build);

	@GET("runrecordlist")
	Call<RunListEntity> getRunRecordData(@QueryMap Map<String, String> options);

	/**
	 * A multipart upload in which each map entry becomes one named part.
	 */
	@Multipart
	@POST("uploadrunreport")
	Call<UploadRunDataEntity> runModeDataUpload(@PartMap Map<String, RequestBody> options);

	@GET("coachdetail")
	Call<ResponseCoachResponseEntity> getCoachDetail(@Query("coachID") String coachID);

	/**
	 * Overloads getCity(String, int, String, String) but requests openclasscitylist with one key
	 * and a typed result.
	 */
	@GET("openclasscitylist")
	Call<ResponseMakeAnAppointmentFightCity> getCity(@Query("subject_show_id") String subject_show_id);

	@GET("privategymlist")
	Call<ResponsePrepaidCardEntity> getPrepaidCard(@QueryMap Map<String, String> options);

	@GET("privateshowpricelist")
	Call<PriceQueryResult> getPriceTag();

	@GET("privatecardtradelist")
	Call<MyConsumeResponseEntity> getConsumeCard(@QueryMap Map<String, Long> options);

	@GET("privatepollqueryv2")
	Call<ResponseProgramCourseEntity> getPollQueryV2();


	/**
	 * Same Map<String, Long> rule as getConsumeCard.
	 */
	@GET("queryphysicalreportlist")
	Call<SportsHealthResponsetEntity> getReportList(@QueryMap Map<String, Long> options);

	@GET("eleagreement")
	Call<EleAgreementResponseEntity> getEleAgreement(@Query("user_subject_uuid") String user_subject_uuid);

	/**
	 * The poll answers go as one JSON string in the poll_json form field.
	 */
	@FormUrlEncoded
	@POST("privatepollsubmit")
	Call<SubmitEntity> postPrivatePoll(@Field("poll_json") String json);

	/**
	 * Despite the post prefix, this is a GET with weight in the query string.
	 */
	@GET("privatecoursefeedback")
	Call<SubmitEntity> postCourseFeedback(@Query("weight") String weight);

	/**
	 * A POST whose options go into the URL query string, with an empty body.
	 */
	@POST("usersubjectinsurancesubmitv2")
	Call<SubmitEntity> postBuyInsurance(@QueryMap Map<String, String> options);

	/**
	 * The int version code is always sent as build.
	 */
	@GET("appcheck21")
	Call<ResponseVersionUpdateEntity> checkUpdate(@Query("build") int app_version_code);

	@GET("duibaautologin")
    Call<ResponseDuiBaLogin> getDuiBaLoginURL();


	/**
	 * The gift id goes in the gift_id query key.
	 */
	@GET("giftdetail")
    Call<GiftsEntity> getGoodsDetail(@Query("gift_id") String gift_id);

	@GET("giftindex")
    Call<ResponseGiftIndexEntity> getGiftIndex();

	/**
	 * Exchange details go as form fields; null entries throw.
	 */
	@FormUrlEncoded
	@POST("giftexchange")
    Call<ResponseExchangeGiftEntity> postExchangeGift(@FieldMap Map<String, String> options);

	@GET("gifthistoryv2")
    Call<ResponseGiftExchangeRecordEntity> getGifExchangeRecord(@QueryMap Map<String, String> options);

	@GET("usersubjectcodehistoryv2")
    Call<ExchangedCourseListResponseEntity> getExchangedCode(@QueryMap Map<String, String> options);

	/**
	 * Adding posts course_code as a form field, while deleteOnlineCourse sends the same key in a
	 * GET query.
	 */
	@FormUrlEncoded
	@POST("orderonlinecourse")
	Call<SubmitEntity> addOnlineCourse(@Field("course_code") String course_code);

	@GET("orderonlinecoursedismiss")
	Call<SubmitEntity> deleteOnlineCourse(@Query("course_code") String course_code);

	@GET("onlinecoursedetail")
	Call<ResponseVideoDetailEntity> getOnlineCourseDetail(@Query("course_code") String course_code);

	/**
	 * type and page are ints and always sent; startDate is dropped when null.
	 */
	@GET("ustat2/trains")
	Call<ResponsePracticeRecordEntity> getParcticeRecord(@Query("type") int type, @Query("startDate") String date, @Query("p") int page);

	/**
	 * Same type and startDate keys as getParcticeRecord, without paging.
	 */
	@GET("ustat2/index")
	Call<ResponseDataCenterEntity> getUserCenter(@Query("type") int type, @Query("startDate") String startDate);

	/**
	 * Sends type and startDate as form fields rather than query keys.
	 */
	@FormUrlEncoded
	@POST("ustat2/createReport")
	Call<ResponseCreateReportEntity> postCreateReport(@Field("type") int type, @Field("startDate") String startDate);

	/**
	 * The circle_id argument fills topic_uuid.
	 */
	@GET("topiccomplaintv2")
	Call<SubmitEntity> getTopicComplaint(@Query("topic_uuid") String circle_id);

	/**
	 * Five string form fields; any that is null is left out of the body.
	 */
	@FormUrlEncoded
	@POST("updateweighttarget")
	Call<SubmitEntity> postBaseInfo(@Field("birthday") String birthday, @Field("height") String height,
									@Field("weight") String weight, @Field("pulse") String pulse,
									@Field("target_weight") String target_weight);

	/**
	 * The upload values come from the map as form fields.
	 */
	@FormUrlEncoded
	@POST("uploadsportcalorie")
	Call<CourseUploadResponse> addUpLoadKcal(@FieldMap Map<String, String> options);

	@FormUrlEncoded
	@POST("uploadclassessummary")
	Call<CourseSummaryResponse> addUpSummary(@FieldMap Map<String, String> options);

	/**
	 * Four form fields name the old booking, the new class and the subscription.
	 */
	@FormUrlEncoded
	@POST("reservedadjustclasses")
	Call<BookCourseResponseEntity> adjustCourse(@Field("old_user_classes_id") String oldUserClassesId, @Field("old_classes_id") String oldClassesId, @Field("classes_id") String classesId, @Field("user_subject_uuid") String userSubjectUuid);

	/**
	 * Works like multipart(), with the path taken from the argument, but parses
	 * ResponseWeightLoseGameUploadPicEntity.
	 */
	@Multipart
	@POST("{path}")
	Call<ResponseWeightLoseGameUploadPicEntity> weightLoseGameUploadPic(@Path("path") String path, @PartMap Map<String, RequestBody> options);

	/**
	 * Same loseweightapply path as getWeightLoseGameSignUp: this GET reads the sign-up state, and
	 * the POST below sends an empty body.
	 */
	@GET("loseweightapply")
	Call<ResponseWeightLoseGameSignUpStateEntity> getWeightLoseGameSignUpState();

	@POST("loseweightapply")
	Call<ResponseWeightLoseGameSignUpEntity> getWeightLoseGameSignUp();

	@GET("stickerlist")
	Call<PhotoStickerResponseEntity> getStickerList();

	@GET("userweightinfo")
	Call<ResponseWeightInfoEntity> getWeightInfo();

	/**
	 * Long values become decimal text query parameters.
	 */
	@GET("userindexremindsv2")
	Call<IndexRemindEntity> getUserIndexRemind(@QueryMap Map<String, Long> options);

	@GET("orderlistv5")
	Call<MyOrderResponseEntity> getMyOrder(@QueryMap Map<String, Long> options);

	/**
	 * The action type is sent as the action_type form field.
	 */
	@FormUrlEncoded
	@POST("useractionlog")
	Call<ResponseWXShareEntity> postWXShare(@Field("action_type") String action_type);

}
