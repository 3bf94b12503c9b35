/*
 * Shows one incident's details and chat thread, and lets the user post a comment with an optional
 * single photo and a flag to mark the incident closed. onCreateView reads the user id and the
 * incident id from the "data" argument. onViewCreated builds the chat adapter and loads the thread
 * through getChatData, which fills the list and, through setData, the header views. Posting runs
 * onViewClicked then sendComment, which uploads a multipart request and on success calls
 * getChatData again, so the list is always reloaded from the server rather than appended locally.
 * photoPaths is shared by the picker result, sendComment and hidePreview, and it is null whenever
 * no preview is showing.
 */
package com.galrolin.matatiele.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.response.IncidentChatResponseModel;
import com.galrolin.matatiele.model.response.IncidentDetailBaseResponseModel;
import com.galrolin.matatiele.model.response.IncidentDetailResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.adapter.IncidentChatAdapter;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IncidentDetailFragment extends BaseFragment
{

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtDepartment)
    TextView txtDepartment;
    @BindView(R.id.txtDepartmentValue)
    TextView txtDepartmentValue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chkMarkClosed)
    AppCompatCheckBox chkMarkClosed;
    @BindView(R.id.etChatText)
    EditText etChatText;
    @BindView(R.id.imgChatAttachment)
    ImageView imgChatAttachment;
    @BindView(R.id.btnChatSend)
    Button btnChatSend;
    @BindView(R.id.chatImagePreview)
    ImageView chatImagePreview;
    @BindView(R.id.chatImagePreviewClose)
    ImageView chatImagePreviewClose;
    @BindView(R.id.frameLayoutPreview)
    FrameLayout frameLayoutPreview;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.lyt_progress)
    ConstraintLayout lytProgress;

    /**
     * Set only when the host is a DetailsActivity; the attachment click, the permission retry and
     * setData call it without a check, so the fragment needs that host.
     */
    private DetailsActivity activity;
    private IncidentChatAdapter adapter;
    /**
     * incidentid starts with a fixed value that onCreateView replaces whenever arguments exist;
     * arguments without a "data" key give an empty id.
     */
    String userId,incidentid = "10197";
    /**
     * This same list instance is handed to the adapter when it is built; later data arrives
     * through adapter.refresh.
     */
    ArrayList<IncidentChatResponseModel> chatList = new ArrayList<>();
    @BindView(R.id.txtRatePayer)
    TextView txtRatePayer;
    @BindView(R.id.txtAgentVoice)
    TextView txtAgentVoice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_view_incedent_detail, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Read here, before onViewCreated, because the adapter is constructed with this id.
        userId = graph.spUtils().getUserData().getId();
        if(bundle != null) incidentid = bundle.getString("data", "");
        if(getActivity() != null && getActivity() instanceof DetailsActivity) activity = ((DetailsActivity)getActivity());
        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A fresh list per pick replaces any earlier selection, so a second pick never
                    // adds to the first.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getParcelableArrayListExtra(FilePickerConst.SELECTED_PHOTOS));
                    if (!photoPaths.isEmpty()) {
                        // Only the first photo is previewed, and sendComment uploads only that
                        // one.
                        Glide.with(this).load(photoPaths.get(0)).into(chatImagePreview);
                        frameLayoutPreview.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case BaseActivity.REQUEST_STORAGE_PERMISSION:
                // retry the attachment once storage permission has been granted
                if (activity.checkStoragePermissionOnly(activity))
                    imgChatAttachment.performClick();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new IncidentChatAdapter(getActivity(), chatList, userId);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter because its success path calls adapter.refresh and
        // adapter.notifyDataSetChanged.
        getChatData();

        imgChatAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the permission check passes; otherwise the
                // REQUEST_STORAGE_PERMISSION branch of onActivityResult repeats this click once
                // the check succeeds.
                if (activity.checkStoragePermission(activity)) {
                    // Passing the fragment sends the picker's result to this fragment's
                    // onActivityResult under REQUEST_CODE_PHOTO.
                    FilePickerBuilder.getInstance()
                            .setMaxCount(1)
                            .pickPhoto(IncidentDetailFragment.this);
                }
            }
        });

        // Tapping an image in a chat row opens it in the full-screen popup, which
        // onCloseImagePopup hides again; plain item clicks do nothing.
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onLikeClick(int position, String imageUrl) {

                frameLayoutImagePopup.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(sliderImageView);
            }

            @Override
            public void onItemClick(int position, Object object) {

            }
        });
    }

    /**
     * Fetches the incident and its chats for incidentid, and it runs both on first display and
     * after every successful comment post.
     */
    public void getChatData() {

        graph.getServiceCaller().callService(graph.getApis().getIncidentDetail(incidentid), new NetworkListner() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess(ResultModel<?> result) {
                // A false status or a payload of another type leaves the list and header as they
                // were; the spinner is still hidden by onError or onComplete.
                if (result.isStatus()) {
                    if (result.getResultData() != null && result.getResultData() instanceof IncidentDetailBaseResponseModel) {
                        IncidentDetailBaseResponseModel model = (IncidentDetailBaseResponseModel) result.getResultData();
                        adapter.refresh(model.getIncident_chats());
                        adapter.notifyDataSetChanged();
                        IncidentDetailResponseModel detailResponseModel = model.getIncident_details();
                        setData(detailResponseModel);

                    }
                }
            }

            @Override
            public void onError(String error) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * The header labels become visible only once data arrives. For example, an incident id of 42
     * titles the activity "Incident Detail - #42", and the department value also gets a "#"
     * prefix.
     */
    private void setData(IncidentDetailResponseModel detailResponseModel) {
        txtDepartment.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(detailResponseModel.getIncident_title());
        activity.setTxtTitle("Incident Detail - #" + detailResponseModel.getId());
        txtDate.setText(detailResponseModel.getIncident_date());
        txtDepartmentValue.setText("#" + detailResponseModel.getIncident_department());
        txtRatePayer.setText(detailResponseModel.getRatepayer_voice());
        txtAgentVoice.setText(detailResponseModel.getAgent_voice());
    }

    ArrayList<Uri> photoPaths;

    /**
     * Sends the typed comment. Blank or whitespace-only input is rejected before anything is
     * cleared or sent.
     */
    @OnClick(R.id.btnChatSend)
    public void onViewClicked() {
        String chatText = etChatText.getText().toString().trim();

        if (chatText.isEmpty()) {
            showSnack("Please type your comment.");
            return;
        }

        IncidentChatResponseModel bean = new IncidentChatResponseModel();
        bean.setReplier_id(userId);
        bean.setChat_content(chatText);
        bean.setReplierp_date(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // The field is emptied before the request; onError in sendComment puts the text back if
        // posting fails.
        etChatText.setText("");
        // The server receives the flag as text: a ticked box sends "1" and an unticked one sends
        // "0". The box is then unticked so the next comment does not close the incident by
        // accident.
        String isMarkClosed = chkMarkClosed.isChecked() ? "1" : "0";
        chkMarkClosed.setChecked(false);
        sendComment(chatText, isMarkClosed);

    }

    /**
     * Builds the text parts for the comment, the incident id and the close flag, plus an optional
     * file part, then posts them together.
     */
    void sendComment(String chatText, String isMarkClosed) {

        RequestBody comment = createRequestBody(chatText);
        RequestBody incidentId = createRequestBody(incidentid);
        RequestBody markClosed = createRequestBody(isMarkClosed);


        // A null part means the request carries no file.
        MultipartBody.Part body = null;
        if (photoPaths != null && !photoPaths.isEmpty()) {
            try {
                Uri fileUri = photoPaths.get(0);
                String path = ContentUriUtils.INSTANCE.getFilePath(getContext(), fileUri);
                File file = new File(path);
                RequestBody filePart = RequestBody.create(file, MediaType.get("image/*"));

                body = MultipartBody.Part.createFormData("files", file.getName(), filePart);
            } catch (Exception e) {
                // an address that has no file path sends the comment without the photo
                body = null;
            }
        }
        // The file part is already built at this point, so clearing photoPaths does not affect
        // this upload; it stops the next comment from resending the photo. On failure the photo is
        // not restored.
        hidePreview();
        graph.getServiceCaller().callService(graph.getApis().addIncidentComment(incidentId, comment, markClosed, body), new NetworkListner() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess(ResultModel<?> result) {
                // The reload's own onStart and onComplete drive the spinner, since this listener's
                // onComplete leaves it showing.
                getChatData();
            }


            @Override
            public void onError(String error) {
                hideProgress();
                // The comment was not stored: the typed text comes back and the reason is shown.
                etChatText.setText(chatText);
                showSnack(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @OnClick(R.id.chatImagePreviewClose)
    public void onPreviewCloseClicked() {
        hidePreview();
    }

    /**
     * Drops the selected photo and hides its preview; both the close button and every send attempt
     * call it.
     */
    private void hidePreview() {
        if (photoPaths != null) {
            photoPaths.clear();
            photoPaths = null;
        }
        frameLayoutPreview.setVisibility(View.GONE);
    }

    @BindView(R.id.imgCloseImagePopup)
    ImageView imgCloseImagePopup;
    @BindView(R.id.sliderImageView)
    ImageView sliderImageView;
    @BindView(R.id.frameLayoutImagePopup)
    FrameLayout frameLayoutImagePopup;

    /**
     * Hides the full-screen image opened from a chat row.
     */
    @OnClick(R.id.imgCloseImagePopup)
    public void onCloseImagePopup()
    {
        frameLayoutImagePopup.setVisibility(View.GONE);
    }
}
