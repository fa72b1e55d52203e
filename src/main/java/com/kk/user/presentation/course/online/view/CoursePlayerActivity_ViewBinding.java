/*
 * Connects CoursePlayerActivity's view fields to the views in its layout and routes taps to the
 * activity's single onClick method. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the activity. Seven clickable views also get a debouncing
 * listener and are kept in this class so that unbind can detach those listeners later. unbind
 * clears every field it set on the activity and then detaches the listeners, and it can succeed
 * only once per binding.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null when unbind runs, which is how a second
   * call is detected.
   */
  private CoursePlayerActivity target;

  /**
   * These view references let unbind remove the click listeners after the activity's own fields
   * have been cleared.
   */
  private View preBtnView;

  private View nextBtnView;

  private View playerMusicBtnView;

  private View playerPauseBtnView;

  private View playerCloseView;

  private View playerHelpView;

  private View palyerRlyControlView;

  @UiThread
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is not found, and the description string names the field and
    // method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.player_pre_tn, "field 'preBtn' and method 'onClick'");
    target.preBtn = Utils.castView(view, R.id.player_pre_tn, "field 'preBtn'", ImageView.class);
    preBtnView = view;
    // The debouncing listener filters out a repeated click that comes right after another one
    // before passing it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.player_next_btn, "field 'nextBtn'", ImageView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_music_btn, "field 'playerMusicBtn' and method 'onClick'");
    target.playerMusicBtn = Utils.castView(view, R.id.player_music_btn, "field 'playerMusicBtn'", ImageView.class);
    playerMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_pause_btn, "field 'playerPauseBtn' and method 'onClick'");
    target.playerPauseBtn = Utils.castView(view, R.id.player_pause_btn, "field 'playerPauseBtn'", ImageView.class);
    playerPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in a single call and get no listener.
    target.playerKcal = Utils.findRequiredViewAsType(source, R.id.player_kcal, "field 'playerKcal'", TextView.class);
    target.playerTime = Utils.findRequiredViewAsType(source, R.id.player_time, "field 'playerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_close, "field 'playerClose' and method 'onClick'");
    target.playerClose = Utils.castView(view, R.id.player_close, "field 'playerClose'", ImageView.class);
    playerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoInformation = Utils.findRequiredViewAsType(source, R.id.video_information, "field 'videoInformation'", RelativeLayout.class);
    target.playerActionDesc = Utils.findRequiredViewAsType(source, R.id.player_action_desc, "field 'playerActionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_help, "field 'playerHelp' and method 'onClick'");
    target.playerHelp = Utils.castView(view, R.id.player_help, "field 'playerHelp'", LinearLayout.class);
    playerHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.palyer_rly_control, "field 'palyerRlyControl' and method 'onClick'");
    target.palyerRlyControl = Utils.castView(view, R.id.palyer_rly_control, "field 'palyerRlyControl'", RelativeLayout.class);
    palyerRlyControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.palyerLayer = Utils.findRequiredViewAsType(source, R.id.palyer_layer, "field 'palyerLayer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // A second call throws; target is cleared first so that any later call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preBtn = null;
    target.nextBtn = null;
    target.playerMusicBtn = null;
    target.playerPauseBtn = null;
    target.playerKcal = null;
    target.playerTime = null;
    target.playerClose = null;
    target.videoInformation = null;
    target.playerActionDesc = null;
    target.playerHelp = null;
    target.palyerRlyControl = null;
    target.palyerLayer = null;

    // Removing each listener drops its reference to the activity held through the captured target.
    preBtnView.setOnClickListener(null);
    preBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    playerMusicBtnView.setOnClickListener(null);
    playerMusicBtnView = null;
    playerPauseBtnView.setOnClickListener(null);
    playerPauseBtnView = null;
    playerCloseView.setOnClickListener(null);
    playerCloseView = null;
    playerHelpView.setOnClickListener(null);
    playerHelpView = null;
    palyerRlyControlView.setOnClickListener(null);
    palyerRlyControlView = null;
  }
}
