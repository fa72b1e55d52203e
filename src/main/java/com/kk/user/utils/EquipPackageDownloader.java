/*
 * Asks a presenter to check the M4 and Nordic versions of a device, downloads the packages it
 * offers one after the other, and reports the outcome to the caller's Handler as message codes.
 * Control runs from checkEquipUpdate through the presenter into checkSuccess or checkFailure.
 * checkSuccess stores the entity in equipVersion and starts downLoadEquipPackage, whose M4
 * callback always continues into downloadNordicPackage, which sends the final message. All steps
 * share equipVersion, the Handler and the single DownloadService instance, and release must come
 * last.
 */
package com.kk.user.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.kk.common.utils.EquipPathUtil;
import com.kk.common.utils.Logger;
import com.kk.user.core.service.DownloadService;
import com.kk.user.presentation.equip.callback.CheckEquipVersionCallback;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;
import com.kk.user.presentation.equip.presenter.CheckEquipVersionPresenter;

import java.io.File;

/**
 * 检查固件包更新，最终只提供下载完成的固件包
 */

public class EquipPackageDownloader implements CheckEquipVersionCallback {
    private DownloadService service = null;
    private  CheckEquipVersionEntity equipVersion = null;
    private Handler handler = null;
    private CheckEquipVersionPresenter presenter = null;

    /**
     * Every instance gets a presenter with itself as callback. Only the Handler constructor is
     * public, so service and handler are always set as well.
     */
    private EquipPackageDownloader(){
        presenter = new CheckEquipVersionPresenter(this);
    }

    public EquipPackageDownloader(Handler handler){
        this();
        service = DownloadService.getInstance();
        this.handler = handler;
    }


    public void checkEquipUpdate(int m4Version, int nordicVersion) {
        // When both versions are 0, nothing is requested and the handler never receives a message.
        if(m4Version ==0 && nordicVersion ==0){
            return;
        }
        presenter.updateCheck("" + m4Version, "" + nordicVersion);
    }

    public void downLoadEquipPackage() {
        // Files from an earlier run are deleted first, so neither path holds old data.
        // equipVersion must be non-null here, which checkSuccess ensures.
        final File m4File = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
        if (m4File.exists()) {
            m4File.delete();
        }
        final File nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        if (nordicFile.exists()) {
            nordicFile.delete();
        }

        CheckEquipVersionEntity.M4Bean m4 = equipVersion.getM4();
        CheckEquipVersionEntity.NordicBean nordic = equipVersion.getNordic();

        // If neither chip has a URL, the handler gets message 39 and nothing is downloaded.
        if ((m4 == null || TextUtils.isEmpty(m4.getFileurl())) && (nordic == null || TextUtils.isEmpty(nordic.getFileurl()))) {
            handler.sendEmptyMessage(39);
            return;
        }


// 1 先判断M4
        if (m4 != null && !TextUtils.isEmpty(m4.getFileurl())) {
            // DownloadService is one shared instance configured by path and callback before
            // execute. The Nordic download is therefore started only from this callback, never
            // alongside M4.
            service.setDownloadSavePathAndUrl(m4File.getAbsolutePath(), m4.getFileurl());
            service.setResultCallback(new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    // release may have cleared the handler while the download ran. Returning here
                    // also skips the Nordic step.
                    if (handler == null) {
                        return;
                    }
                    switch (resultCode) {
                        case -1: // 下载失败
                            Logger.i("M4下载失败");
                            if (m4File.exists()) {
                                m4File.delete();
                            }
//                          下载m4失败后，接着下载nordic固件包
                            downloadNordicPackage();
                            break;
                        case 200: // 下载成功
                            Logger.i("M4下载成功");
                            // The save path is recorded only on success, and downloadNordicPackage
                            // later uses it to tell whether an M4 package is available.
                            m4.setSavePath(m4File.getAbsolutePath());
                            equipVersion.setM4(m4);
                            // m4下载成功后，下载nordic固件包
                            downloadNordicPackage();
                            break;
                        // Result codes other than -1 and 200 are ignored and start no further
                        // step.
                        default:
                            break;
                    }
                }
            }).execute();

        }else{
            downloadNordicPackage();
        }
    }

    /**
     * 下载nordic固件包，并把结果发给handler
     */
    private void downloadNordicPackage() {
        final File nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        // The message is obtained before the download starts and sent from its callback. Both
        // outcomes send it as 37 with the whole entity, so the receiver must read the save paths
        // to see which packages arrived.
        final Message message = handler.obtainMessage();
        final CheckEquipVersionEntity.NordicBean nordic = equipVersion.getNordic();
        if (nordic!=null && !TextUtils.isEmpty(nordic.getFileurl())) {
            service.setDownloadSavePathAndUrl(nordicFile.getAbsolutePath(), nordic.getFileurl());
            service.setResultCallback(new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if (handler == null) {
                        return;
                    }
                    switch (resultCode) {
                        case -1: // 下载失败
                            Logger.i("Nordic下载失败");
                            if (nordicFile.exists()) {
                                nordicFile.delete();
                            }
                            message.what = 37;
                            message.obj = equipVersion;
                            handler.sendMessage(message);
                            break;
                        case 200: // 下载成功
                            Logger.i("Nordic下载成功");
                            nordic.setSavePath(nordicFile.getAbsolutePath());
                            equipVersion.setNordic(nordic);
                            message.obj = equipVersion;
                            message.what = 37;
                            handler.sendMessage(message);
                            break;
                        default:
                            break;
                    }
                }
            }).execute();
        } else if (equipVersion != null) {
            // Without a Nordic URL, 37 is sent only if M4 got a save path from a successful
            // download; otherwise the code is 38.
            if(equipVersion.getM4()!=null && !TextUtils.isEmpty(equipVersion.getM4().getSavePath())){
                message.obj = equipVersion;
                message.what = 37;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(38);
            }
        } else{
            handler.sendEmptyMessage(38);
        }
    }

    @Override
    public void checkSuccess(CheckEquipVersionEntity equipVersion) {
        this.equipVersion = equipVersion;
        // A null entity is reported as 39, the same code used when no package URL is offered.
        if(this.equipVersion!=null){
            downLoadEquipPackage();
        }else{
            handler.sendEmptyMessage(39);
        }
    }

    @Override
    public void checkFailure() {
        // A failed check sends two messages, 38 and then 36.
        handler.sendEmptyMessage(38);
        handler.sendEmptyMessage(36);
    }

    public void release(){
        // Pending messages are removed and handler is nulled, so download callbacks that still
        // arrive return without acting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        presenter.destroy();
        service = null;
        equipVersion = null;
    }
}
