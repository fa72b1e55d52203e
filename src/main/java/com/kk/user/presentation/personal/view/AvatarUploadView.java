/*
 * Avatar upload callbacks: refresh the avatar, report failure or success, and show a loading
 * dialog from a message resource.
 */
package com.kk.user.presentation.personal.view;

public interface AvatarUploadView {
	void refreshAvatar();

	void uploadFailed();

	void uploadSuccess();

	void showLoadingDialog(int msgRes);
}
