package com.galrolin.matatiele.helper;

import android.content.SharedPreferences;

import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps the session in the app's shared preferences, so it survives restarts: the logged-in user
 * as Gson JSON and a flag telling whether the login is complete (a verified account or a
 * confirmed PIN). The user can be saved before the flag is set, as an unverified login waits for
 * its PIN with the user id already stored.
 */
public class SPUtils {

    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_LOGIN = "is_login";

    private final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public SPUtils(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Replaces the stored user with a JSON copy of the given one; later changes to the object are
     * not stored until it is saved again.
     */
    public void saveUserData(LoginResponseModel userData) {
        sharedPreferences.edit().putString(KEY_USER_DATA, gson.toJson(userData)).apply();
    }

    /**
     * Returns a fresh copy of the stored user on every call, or null when none is stored or the
     * stored text cannot be read.
     */
    public LoginResponseModel getUserData() {
        String json = sharedPreferences.getString(KEY_USER_DATA, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, LoginResponseModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void saveLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    /**
     * False until saveLogin(true), and again after clear; the launcher reads it.
     */
    public boolean isLogin() {
        return sharedPreferences.getBoolean(KEY_LOGIN, false);
    }

    /**
     * Forgets the stored user and the login flag, as logout needs.
     */
    public void clear() {
        sharedPreferences.edit().remove(KEY_USER_DATA).remove(KEY_LOGIN).apply();
    }
}
