/*
 * A capture step of incident creation: the user picks an incident type, then a category loaded for
 * that type, writes a description and may attach one image. Types load when the view is created,
 * and each type choice fetches categories using that type's relation value. The attach button
 * checks storage permission and opens a gallery or camera menu; the image that comes back is
 * cropped by UCrop into a cache file, which becomes selectedFile. Saving validates the input,
 * writes the keys, the description and any existing file path into the shared model, and asks the
 * host to open step index 2.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomArrayAdapter;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.incident.CreateIncidentOffenderRequestModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.CreateIncidentActivity;
import com.yalantis.ucrop.UCrop;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;

public class CreateIncidentLocationFragment extends BaseFragment {
    @BindView(R.id.spIncidentType)
    AppCompatSpinner spIncidentType;
    @BindView(R.id.etIncidentTypeCategory)
    AppCompatSpinner etIncidentTypeCategory;
    @BindView(R.id.etDescription)
    AppCompatEditText etDescription;
    @BindView(R.id.etSelectFileName)
    AppCompatTextView etSelectFileName;
    @BindView(R.id.btnSelectFile)
    AppCompatButton btnSelectFile;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnSaveAndContinue)
    AppCompatButton btnSaveAndContinue;


    private CreateIncidentActivity activity;
    private CreateIncidentOffenderRequestModel model;
    /**
     * URIs returned by the FilePicker screens; for photos, only the first one is used.
     */
    ArrayList<Uri> photoPaths;
    /**
     * MediaStore entry created before the camera starts; it must stay set until onActivityResult
     * reads it back for cropping.
     */
    Uri photoUri;
    /**
     * The last cropped or picked image; validateData attaches its path only if the file still
     * exists.
     */
    File selectedFile;

    /**
     * Request codes tell apart which permission prompt or launched screen a callback belongs to.
     * The activity-result codes must not clash with each other, with UCrop.REQUEST_CROP, with the
     * FilePicker codes or with REQUEST_STORAGE_PERMISSION, because onActivityResult tests all of
     * them in turn.
     */
    private int PERMISSION_STORAGE = 5693;

    int PERMISSION_CAMER = 5619;
    int IMAGE_REQUEST_CAMERA_CODE = 5623;
    private int FILE_SELECT_CODE = 1210;
    private int SIGNATURE = 5691;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_capture_incedent_location, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (CreateIncidentOffenderRequestModel) bundle.getSerializable("next_data");
        }

        ButterKnife.bind(this, view);
        if (getActivity() != null && getActivity() instanceof CreateIncidentActivity) {
            activity = (CreateIncidentActivity) getActivity();
        }
        // Registering the button lets activity.openContextMenu(btnSelectFile) show the menu built
        // in onCreateContextMenu.
        registerForContextMenu(btnSelectFile);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id argument is ignored when types are requested.
        getDropDowns(true, "");
        spIncidentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the category spinner is reset to its
                // placeholder alone; any other position requests categories for that type's
                // relation value, which replaces the previous category list and its selection.
                if (position > 0) {
                    getDropDowns(false, alIncidentType.get(position).getRelation());
                } else {
                    setData(false, new ArrayList<>());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.btnSelectFile, R.id.btnSaveAndContinue, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelectFile:
                // The chooser menu opens only when activity.checkStoragePermission returns true.
                if (activity.checkStoragePermission(activity)) {
                    openCTXMenu();
                }
                break;
            case R.id.btnSaveAndContinue:
                validateData();
                break;
            case R.id.btnCancel:
                activity.showConfirmationAlert();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery pick: the chosen image is sent to UCrop, which writes the result to a cache file
        // named from the current time, such as "1234myPhoto.png" for a time of 1234, at most
        // 800×800. Because start(activity, this) is used, the result comes back to this fragment
        // as UCrop.REQUEST_CROP.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            String fileName = System.currentTimeMillis() + "myPhoto.png";
            UCrop.Options options = new UCrop.Options();
            options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            UCrop.of(selectedImageUri, Uri.fromFile(new File(activity.getCacheDir(), fileName)))
                    .withMaxResultSize(800, 800)
                    .withOptions(options)
                    .start(activity, this);
        }

        // Camera capture: the image saved at photoUri goes through the same crop step; any
        // exception is only logged. A cancelled capture removes the empty MediaStore row instead.
        if (requestCode == IMAGE_REQUEST_CAMERA_CODE && resultCode != RESULT_OK && photoUri != null) {
            activity.getContentResolver().delete(photoUri, null, null);
        }
        if (requestCode == IMAGE_REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                String fileName = System.currentTimeMillis() + "myPhoto.png";
                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                UCrop.of(photoUri, Uri.fromFile(new File(activity.getCacheDir(), fileName)))
                        .withMaxResultSize(800, 800)
                        .withOptions(options)
                        .start(activity, this);
            } catch (Exception e) {
                Log.e("excep", "" + e);
            }
        }

        // The cropped file's URI is turned into a filesystem path so that selectedFile can point
        // to it and its name can be shown.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = data != null ? UCrop.getOutput(data) : null;
            if (resultUri != null) {
                try {
                    String path = graph.utils().getPath(activity, resultUri);

                     selectedFile = new File(path);
                    etSelectFileName.setText(selectedFile.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            showSnackLong(cropError.getMessage(), rootLayout);
        }

        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                photoPaths = new ArrayList<>();
                photoPaths.addAll(data.<Uri>getParcelableArrayListExtra(FilePickerConst.SELECTED_PHOTOS));

                try {
                    // Only the first picked photo becomes selectedFile; a failure to resolve its
                    // path is ignored, and the previous file is kept.
                    if (photoPaths != null && !photoPaths.isEmpty()) {
                        Uri resultUri = photoPaths.get(0);
                        String resultfilePath = ContentUriUtils.INSTANCE.getFilePath(getContext(), resultUri);
                         selectedFile = new File(resultfilePath);
                        etSelectFileName.setText(selectedFile.getName());

                    }
                } catch (Exception e) {
                }
            }
        }

        if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            if (resultCode == RESULT_OK && data != null) {
                photoPaths = new ArrayList<>();
                photoPaths.addAll(data.<Uri>getParcelableArrayListExtra(FilePickerConst.SELECTED_DOCS));

            }
        }

        // A result after the storage permission prompt checks storage permission again through
        // checkStoragePermissionOnly and, if that passes, opens the chooser menu.
        if (requestCode == BaseActivity.REQUEST_STORAGE_PERMISSION) {
            if (activity.checkStoragePermissionOnly(activity)) {
                openCTXMenu();
            }
        }

        // These checks are separate ifs, not an else-if chain, so every branch is tested before
        // the result is passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When permission is missing, this only asks for it and returns without opening the menu.
     */
    void openCTXMenu() {
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            activity.openContextMenu(btnSelectFile);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        activity.getMenuInflater().inflate(R.menu.file_option, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning true marks the item as handled. Gallery needs no further permission check,
        // while camera needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing, it asks
        // for both and does not start the camera.
        switch (item.getItemId()) {
            case R.id.gallery:
                showFileChooser();
                return true;
            case R.id.camera:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showCameraChooser();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMER);
                }
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    private void showFileChooser() {
        Intent imagePicker;
        // Picks from external image storage when it is mounted and from internal storage
        // otherwise; the result arrives under FILE_SELECT_CODE.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            imagePicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            imagePicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        }
        imagePicker.putExtra("return-data", true);
        imagePicker.setType("image/*");
        startActivityForResult(imagePicker, FILE_SELECT_CODE);
    }

    private void showCameraChooser() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and photoUri is left unchanged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            // The empty MediaStore row gives the camera a URI to write into, and onActivityResult
            // reads that URI back.
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(intent, IMAGE_REQUEST_CAMERA_CODE);
        }

    }

    /**
     * Opens the FilePicker photo screen for one image; its result is handled in the
     * REQUEST_CODE_PHOTO branch.
     */
    void showPhotoPicker() {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    /**
     * Dialog offering a document or an image through FilePicker, one item at most; results arrive
     * in the REQUEST_CODE_DOC or REQUEST_CODE_PHOTO branch.
     */
    void showFileChoosePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_filechoose_popup, null, false);
        builder.setView(v);
        v.findViewById(R.id.lnrDocFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePickerBuilder.getInstance().setMaxCount(1)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(CreateIncidentLocationFragment.this);
            }
        });
        v.findViewById(R.id.lnrImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePickerBuilder.getInstance().setMaxCount(1)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickPhoto(CreateIncidentLocationFragment.this);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Backing lists for the two spinners; after setData, index 0 is always the placeholder, so a
     * spinner position is also a list index.
     */
    ArrayList<DropDownResponseModel> alIncidentType = new ArrayList<>();
    ArrayList<DropDownResponseModel> alIncidentTypeCategory = new ArrayList<>();

    void getDropDowns(boolean isIncidentType, String id) {
        Observable<ResultModel<ArrayList<DropDownResponseModel>>> apiObservable;
        // The same listener serves both requests; isIncidentType decides which spinner the reply
        // fills.
        if (isIncidentType) {
            apiObservable = graph.getApis().getIncidentsTypes();
        } else {
            apiObservable = graph.getApis().getIncidentTypeCategory(id);
        }

        NetworkListner<ArrayList<DropDownResponseModel>> networkListner = new NetworkListner<ArrayList<DropDownResponseModel>>() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {
                // A failed status, a missing result or a non-list result leaves the spinner with
                // only its placeholder.
                if (resultModel.isStatus() && resultModel.getResultData() != null && resultModel.getResultData() instanceof ArrayList) {
                    ArrayList<DropDownResponseModel> response = (ArrayList<DropDownResponseModel>) resultModel.getResultData();

                    setData(isIncidentType, response);
                } else {
                    setData(isIncidentType, new ArrayList<>());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Errors show the message and leave the spinner with only its placeholder, so no
                // category of a previous type can be saved with a new type.
                showSnack(errorMessage);
                setData(isIncidentType, new ArrayList<>());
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
        };
        graph.getServiceCaller().callService(apiObservable, networkListner);
    }

    /**
     * Clears the list and rebuilds it as placeholder (key "0") followed by the reply, so [X, Y]
     * becomes [Select…, X, Y] and position 1 means X. A new adapter resets the spinner's
     * selection.
     */
    void setData(boolean isIncidentType, ArrayList<DropDownResponseModel> response) {
        DropDownResponseModel model = new DropDownResponseModel();
        model.setOption_key("0");

        if (isIncidentType) {
            model.setOption_name("Select Incident Type");
            alIncidentType.clear();
            alIncidentType.add(model);
            alIncidentType.addAll(response);
            CustomArrayAdapter adapter = new CustomArrayAdapter(getContext(), alIncidentType);
            spIncidentType.setAdapter(adapter);

        } else {
            alIncidentTypeCategory.clear();
            alIncidentTypeCategory.add(model);
            alIncidentTypeCategory.addAll(response);
            // The name is set after the placeholder is added, which still works because the list
            // holds that same object.
            model.setOption_name("Select Incident Type Category");
            CustomArrayAdapter adapter = new CustomArrayAdapter(getContext(), alIncidentTypeCategory);
            etIncidentTypeCategory.setAdapter(adapter);
        }
    }


    /**
     * Unlike in the detail step, the model is changed only after every check passes.
     */
    void validateData() {
        String descrption = etDescription.getText().toString().trim();

        if (model == null) {
            model = new CreateIncidentOffenderRequestModel();
        }

        if (spIncidentType.getSelectedItemPosition() <= 0) {
            showSnack("Please select Incident Type");
        } else if (etIncidentTypeCategory.getSelectedItemPosition() <= 0) {
            showSnack("Please select Incident Type category");
        } else if (descrption.isEmpty()) {
            showSnack("Please enter Incident description");
        } else {

            // Both keys are read by spinner position from the backing lists, which is valid
            // because setData keeps index 0 as the placeholder.
            String incidentTypeCategory = alIncidentTypeCategory.get(etIncidentTypeCategory.getSelectedItemPosition()).getOption_key();
            String incidentType = alIncidentType.get(spIncidentType.getSelectedItemPosition()).getOption_key();

            model.setIncidentType(incidentType);
            model.setIncidentTypeCategory(incidentTypeCategory);
            model.setDescription(descrption);
            try {
                // Without an existing file, the model's upload path is left as it was and is not
                // cleared.
                if (selectedFile != null && selectedFile.exists()) {
                    model.setUploadFile(selectedFile.getPath());
                }
            } catch (Exception e) {
            }
            activity.openIncidentDetailFragment(2, model);
        }
    }


    /**
     * Same name as the list-filling setData(boolean, ArrayList); this overload only replaces the
     * request model.
     */
    public void setData(CreateIncidentOffenderRequestModel model) {
        this.model = model;
    }
}
