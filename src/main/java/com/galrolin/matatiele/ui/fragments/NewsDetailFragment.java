/*
 * Shows one news item with its comments and lets the user like it or post a comment with an
 * optional photo. onCreateView reads the news id from the "data" argument and the current user id.
 * onViewCreated wires the comment list and calls fetchData, whose success fills the text views
 * through setData, which then loads comments by the item's event id and keeps that id in event_id.
 * Sending a comment and liking both use event_id, so they reach the right item only after a detail
 * response has arrived. A successful send or like reruns fetchData to refresh everything, and
 * photoPaths holds a picked image from the picker result until the next send or preview close.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrolin.matatiele.R;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.AddLikesRequestModel;
import com.galrolin.matatiele.model.response.IncidentChatResponseModel;
import com.galrolin.matatiele.model.response.NewsDetailResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.adapter.NewsCommentAdapter;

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

public class NewsDetailFragment extends BaseFragment {

    /**
     * Used only when the fragment has no arguments bundle; when a bundle exists but has no "data"
     * entry, getString returns "" instead of keeping this value.
     */
    String newsId="10197";
    @BindView(R.id.txtNewsTitle)
    TextView txtNewsTitle;
    @BindView(R.id.txtNewsDesc)
    TextView txtNewsDesc;
    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.txtNewsLike)
    TextView txtNewsLike;

    @BindView(R.id.imgNewImage)
    ImageView imgNewImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chatImagePreview)
    ImageView chatImagePreview;

    @BindView(R.id.chatImagePreviewClose)
    ImageView chatImagePreviewClose;
    @BindView(R.id.frameLayoutPreview)
    FrameLayout frameLayoutPreview;
    @BindView(R.id.etChatText)
    EditText etChatText;
    @BindView(R.id.imgChatAttachment)
    ImageView imgChatAttachment;
    @BindView(R.id.btnChatSend)
    Button btnChatSend;

    /**
     * Handed to the adapter at construction; later comment loads go through adapter.refresh with
     * the response list, not through this field.
     */
    ArrayList<IncidentChatResponseModel> chatList = new ArrayList<>();
    private NewsCommentAdapter adapter;
    /**
     * Null or empty means no attachment; filled by the photo picker result and emptied by
     * hidePreview.
     */
    ArrayList<Uri> photoPaths;
    /**
     * event_id is assigned only in getCommentsList, so it stays null until the first detail
     * response has been handled.
     */
    String event_id,userId;
    /**
     * Set only when the host is a DetailsActivity; the storage-permission checks for the
     * attachment button go through it.
     */
    private DetailsActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_news_details, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        rootLayout = view.findViewById(R.id.rootLayout);
        // Read once at view creation; passed to the comment adapter.
        userId = graph.spUtils().getUserData().getId();
        if (bundle!=null)
        newsId = bundle.getString("data","");

        if (getActivity()!=null&&getActivity()instanceof DetailsActivity){
            activity =(DetailsActivity) getActivity();
        }
        // The button starts hidden, but its click listener is still installed in onViewCreated,
        // and the permission branch of onActivityResult triggers it with performClick.
        imgChatAttachment.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A new list for each pick, so an earlier pick is replaced; the picker allows
                    // one photo, so only index 0 is previewed and later sent.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.<Uri>getParcelableArrayListExtra(FilePickerConst.SELECTED_PHOTOS));
                    if (!photoPaths.isEmpty()) {
                        Glide.with(this).load(photoPaths.get(0)).into(chatImagePreview);
                        frameLayoutPreview.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // On return from the permission flow, the permission is checked again without asking,
            // and the attachment click is replayed so the picker opens without a second tap.
            case BaseActivity.REQUEST_STORAGE_PERMISSION:
                if (activity.checkStoragePermissionOnly(activity)) {
                    imgChatAttachment.performClick();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.rootLayout);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // The adapter must exist before fetchData runs, because the comment callback refreshes it.
        adapter = new NewsCommentAdapter(getActivity(), chatList,userId);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        fetchData();


        imgChatAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when this check returns true; otherwise the
                // REQUEST_STORAGE_PERMISSION branch of onActivityResult can repeat the click.
                if (activity.checkStoragePermission(activity)) {
                    // Passing the fragment routes the result to its onActivityResult under
                    // REQUEST_CODE_PHOTO; the limit of one matches the single "files" part that
                    // sendComment builds.
                    FilePickerBuilder.getInstance()
                            .setMaxCount(1)
                            .pickPhoto(NewsDetailFragment.this);
                }
            }
        });

    }

    /**
     * Requests the detail for newsId and uses only the first element of a list result; a false
     * status, a non-list result or an empty list leaves the views unchanged with no message.
     * Progress shows on start and hides on complete or error.
     */
    public void fetchData() {
        graph.getServiceCaller().callService(graph.getApis().getNewsDetail(newsId), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                if (resultModel.isStatus() &&
                        resultModel.getResultData() != null &&
                        resultModel.getResultData() instanceof ArrayList) {

                    ArrayList<NewsDetailResponseModel> dataList = (ArrayList) resultModel.getResultData();
                    if (dataList.size() > 0) {

                        NewsDetailResponseModel model = dataList.get(0);
                        setData(model);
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

            @Override
            public void onStart() {
                showProgress();
            }
        });
    }

    /**
     * Fills the header views and then chains into loading comments, so comments are requested only
     * after a successful detail load.
     */
    private void setData(NewsDetailResponseModel model) {
        txtNewsTitle.setVisibility(View.VISIBLE);
        txtNewsTitle.setText(model.getEvent_name());
        txtDate.setText(model.getEvent_date());
        txtNewsDesc.setText(model.getEvent_description());
        txtNewsLike.setText(model.getLikes());
        getCommentsList(model.getEvent_id());
    }

    /**
     * The id is stored before the request is made, so sending and liking have a target even if
     * loading comments fails.
     */
    void getCommentsList(String id) {
        event_id = id;
        graph.getServiceCaller().callService(graph.getApis().getNewsComments(id), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                if (resultModel.isStatus()  && resultModel.getResultData() != null) {

                    // This local list shadows the field; refresh hands the response list to the
                    // adapter, and notifyDataSetChanged redraws every row.
                    ArrayList<IncidentChatResponseModel> chatList =(ArrayList) resultModel.getResultData();
                    if (chatList != null) {
                        adapter.refresh(chatList);
                        adapter.notifyDataSetChanged();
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

            @Override
            public void onStart() {
                showProgress();
            }
        });
    }

    /**
     * Blank or whitespace-only text sends nothing. The box is cleared before the request is made,
     * and the error path of sendComment puts the text back.
     */
    @OnClick(R.id.btnChatSend)
    public void onViewClicked() {
        String message = etChatText.getText().toString().trim();

        if (message.isEmpty())
            return;

        IncidentChatResponseModel chatModel = new IncidentChatResponseModel();
        chatModel.setReplier_id(userId);
        chatModel.setChat_content(message);
        chatModel.setReplierp_date(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));

        etChatText.setText("");
        sendComment(message,"0");


    }

    /**
     * Builds a multipart request with event_id and the message as text parts, plus an optional
     * "files" part made from the first picked photo.
     */
    void sendComment(String message, String chatId) {

        RequestBody commentBody = createRequestBody(message);
        RequestBody newsIdBody = createRequestBody(event_id);
        MultipartBody.Part filePart = null;

        if (photoPaths!=null&&!photoPaths.isEmpty()) {
            Uri uri = photoPaths.get(0);
            try {

                // The content Uri is resolved to a file path so the file can be streamed as the
                // image part.
                String f = ContentUriUtils.INSTANCE.getFilePath(getContext(), uri);
                File file = new File(f);
                RequestBody requestFile = RequestBody.create(file, MediaType.get("image/*"));
                filePart = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            } catch (Exception e) {
                // the comment is sent without the attachment
            }
        }

        // The preview and photoPaths are cleared after the part is built but before the reply, so
        // a failed send restores the text but not the photo.
        hidePreview();

        // On success the detail is fetched again, which reloads the comments and shows the new
        // one; progress is then hidden by fetchData's own callbacks.
        graph.getServiceCaller().callService(graph.getApis().addComment(newsIdBody, commentBody, filePart),new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {
                fetchData();
            }

            @Override
            public void onError(String error) {
                hideProgress();
                // The comment was not stored: the typed text comes back and the reason is shown.
                etChatText.setText(message);
                showSnack(error);
            }

            @Override
            public void onStart() {
                showProgress();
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
     * Drops the picked photo, so the next send has no file part, and hides the preview frame.
     */
    private void hidePreview() {
        if (photoPaths != null) {
            photoPaths.clear();
            photoPaths = null;
        }
        frameLayoutPreview.setVisibility(View.GONE);
    }

    /**
     * Likes the item in event_id; a true status refetches the detail to update the like count, and
     * the server message is shown whether or not the status is true.
     */
    @OnClick(R.id.imgLike)
    public void onimgLikeViewClicked() {
        // The user id is read again from stored preferences here rather than taken from the userId
        // field.
        AddLikesRequestModel requestModel = new AddLikesRequestModel(graph.spUtils().getUserData().getId(),event_id);
        graph.getServiceCaller().callService(graph.getApis().addLikes(requestModel), new NetworkListner(){

            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                if (resultModel.isStatus()) {
                    fetchData();
                }
                showSnack(resultModel.getMessage());
            }

            @Override
            public void onError(String error) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onStart() {
                showProgress();
            }
        });}
}
