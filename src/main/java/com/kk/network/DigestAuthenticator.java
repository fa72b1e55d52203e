/*
 * OkHttp authenticator that answers a challenge with a custom Authorization header built from the
 * stored login name and password. The response value hashes the WWW-Authenticate text together
 * with the name and the Base64 password. Newlines are stripped from the hash input and the encoded
 * output so none reach the header. Returning null tells OkHttp to stop retrying.
 */
package com.kk.network;

import com.kk.common.utils.CryptoUtils;
import com.kk.common.utils.SpHelper;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class DigestAuthenticator implements Authenticator {

	@Override
	public Request authenticate(Route route, Response response) throws IOException {
		System.out.println("Authenticating for response: " + response);
		System.out.println("Challenges: " + response.challenges());
		if (countPriorResponses(response) >= 3) {
			return null; // Give up after three attempts.
		}

        String username = SpHelper.get("login_name","").toString();
        String password = SpHelper.get("login_psw","").toString();
        String postPwd = CryptoUtils.base64Encode(password.getBytes());
        String wwwAuthenticate = response.headers().get("WWW-Authenticate");

        // Response value: Base64(MD5(challenge + username + Base64(password)))
        String userResp = wwwAuthenticate+username+postPwd;
        userResp = userResp.replace("\n","");
        String md5DigestString = CryptoUtils.md5Digest32(userResp);
        String md5Base64String = CryptoUtils.base64Encode(md5DigestString.getBytes());
        md5Base64String = md5Base64String.replace("\n", "");

        String authHeader = "user=\"" + username + "\",response=\"" + md5Base64String + "\"";

		return response.request().newBuilder().header("Authorization", authHeader).build();
	}

	private int countPriorResponses(Response response) {
		// Counts the given response plus each prior one, so the first challenge yields 1 and the
		// third yields 3, which stops retrying.
		int result = 1;
		while ((response = response.priorResponse()) != null) {
			result++;
		}
		return result;
	}
}
