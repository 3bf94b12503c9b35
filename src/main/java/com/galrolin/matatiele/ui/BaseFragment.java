package com.galrolin.matatiele.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.app.AppComponents;
import com.galrolin.matatiele.app.AppController;
import com.google.android.material.snackbar.Snackbar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of every fragment: the same graph as BaseActivity, set when the fragment is attached, and
 * the same helpers. Messages are anchored to rootLayout, which each fragment sets from its view;
 * the progress indicator is the host BaseActivity's.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it can be used from onCreateView onwards.
     */
    protected AppComponents graph;

    /**
     * Any view of the fragment's layout; null until the fragment sets it.
     */
    protected View rootLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        graph = AppController.getInstance().getGraph();
    }

    /**
     * The host as a BaseActivity, or null when detached or hosted by another activity.
     */
    private BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * Shows a short message; nothing happens once the fragment has left its activity.
     */
    public void showSnack(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showSnack(message, rootLayout, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Shows a long message anchored to view.
     */
    public void showSnackLong(String message, View view) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showSnack(message, view != null ? view : rootLayout, Snackbar.LENGTH_LONG);
        }
    }

    public void showProgress() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress();
        }
    }

    public void hideProgress() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    /**
     * Same check as BaseActivity.checkValidNumber: digits only, exactly
     * R.integer.mobileNumberLenght long.
     */
    public boolean checkValidNumber(String number) {
        return BaseActivity.isValidNumber(number, getResources().getInteger(R.integer.mobileNumberLenght));
    }

    /**
     * A plain-text form part for the multipart calls. For null it returns null, and Retrofit then
     * leaves that part out of the request.
     */
    public RequestBody createRequestBody(String value) {
        if (value == null) {
            return null;
        }
        return RequestBody.create(value, MediaType.get("text/plain"));
    }
}
