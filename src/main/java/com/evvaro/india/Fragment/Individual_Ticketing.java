/*
 * Screen for raising a ticket with an optional photo, and for listing the tickets this user raised
 * or must handle. On creation it loads the employee and category spinners from the REST service,
 * and it checks whether any assigned tickets exist so it can enable that button. Submitting runs a
 * chain of calls in order: validate the spinners, look up the chosen employee's HOD, fetch the
 * latest ticket number, then post a SOAP message on a background thread. The photo path, its
 * Base64 text and the last SOAP status live in fields that the camera, submit and result steps
 * share. Two bottom sheets show the raised and assigned lists, and loading one list collapses the
 * other sheet.
 */
package com.evvaro.india.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Adapter.Ticket_EmpList_Adapter;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

public class Individual_Ticketing extends Fragment {

    /**
     * Root address used in three places: for every Retrofit client, as the prefix of the uploaded
     * image URL, and for the SOAP endpoint in setSoapMsg.
     */
    private static final String BASE_URL = "http://ticketing.example";
    private static final String GALLERY_DIRECTORY_NAME = "Evvaro Image";
    /**
     * Request code sent with the camera intent; onActivityResult acts only on this value.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Request code for the runtime permission prompt, matched in onRequestPermissionsResult.
     */
    private final int CAMERA_RESULT = 101;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Decode shrink factor for the preview: each side is divided by 8, so a 4000x3000 photo
     * decodes to 500x375 and uses about 1/64 of the memory.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    public static final String KEY_IMAGE_STORAGE_PATH = "image_path";
    public static final String IMAGE_EXTENSION = "jpg";
    /**
     * Static, so the path written by ClickPhoto is still there when the capture result comes back,
     * even if another instance of this fragment handles it.
     */
    private static String imageStoragePath;
    private GifTextView gifImageView;

    View view;
    Context context;

    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior bottomSheetBehaviourTicketAssign;

    Button btn_reload;
    RecyclerView recycler_view_ticket,ticket_assign_recycleview;

    RelativeLayout bottom_parent,bottomSheetLayoutTicketAssign;
    ImageView btn_leave_detail_down,btn_assignTicket_down;

    MaterialSpinner spinnerDepartentList,spinnerCategoryList;
    TextView txt_Title,mDate;

    private Button btnDone,btnCancel,btn_ticketList,btn_assignTicket,mBackButton;

    RadioButton RBtn_New, RBtn_Read, RBtn_Total;
    RadioGroup radioAccessGroup;
    /**
     * Read when an assigned-list response arrives, not when the request is sent, so the radio
     * choice at response time decides the filtering.
     */
    public String mFilterType = "All";

    private TextView mtotal_no;

    ImageView imgClickImage;
    EditText inputRemarks;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Ticket_EmpList_Adapter ticket_list_adapter;

    /**
     * Static lists, shared by every instance of this fragment; each one is replaced wholesale by
     * its matching network callback.
     */
    public static List<ItTicketModel.CargoBean> list_Assign_Ticket;
    public static List<ItTicketModel.CargoBean> list_Rised_Ticket;
    public static List<ItTicketModel.CargoBean> list_department_HOD;
    public static List<ItTicketModel.CargoBean> list_category_List;
    public static List<ItTicketModel.CargoBean> list_employee_List;

    /**
     * Parallel lists: entry i of a code list belongs to entry i of the name list, and a spinner
     * position indexes both.
     */
    ArrayList<String> CategoryCodeList,CategoryNameList,EmployeeCodeList,EmployeeNameList;
    private ArrayAdapter adapter_CategoryList,adapter_employeeList;

    /**
     * Spinner positions stored by the selection listeners and checked by the validators, where -1
     * counts as no choice.
     */
    int spinner_select_position_CategoryName,spinner_select_position_EmployeeName;
    String mCategoryCode,mCategoryName,mRemarks,mEmployeeCode,mEmployeeName,mEmployeeHOD,mTicketType;
    String mTicketNumber;
    private String serialKey;
    private RelativeLayout list_empty_raise_ticket,list_empty_assign_ticket;

    /**
     * Builds a timestamped file path such as IMG_yyyyMMdd_HHmmss.jpg in a subfolder of the public
     * Pictures directory. It returns null when that folder cannot be created or when type is
     * anything other than MEDIA_TYPE_IMAGE. The name has one-second precision, so two captures in
     * the same second get the same path.
     */
    public static File getOutputMediaFile(int type) {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                GALLERY_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates missing parent folders; a false result here means the folder
            // still does not exist.
            if (!mediaStorageDir.mkdirs()) {
                Log.e(GALLERY_DIRECTORY_NAME, "Oops! Failed create "
                        + GALLERY_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Image is the only media type this method handles; any other value returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because findId looks up every widget through it.
        view = inflater.inflate(R.layout.activity_individual__ticketing, container, false);
        // Keeps the keyboard closed when the screen first opens, even though the remarks box can
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The application context outlives the activity, so this field stays valid after the
        // activity is destroyed.
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }


    /**
     * findId has to run first, because the network callbacks started by getData and the listeners
     * in setListner all use the widgets it looks up.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        radioAccessGroup = (RadioGroup) view.findViewById(R.id.radioAccessGroup);
        RBtn_New = (RadioButton) view.findViewById(R.id.noti_new);
        RBtn_Read = (RadioButton) view.findViewById(R.id.noti_read);
        RBtn_Total = (RadioButton) view.findViewById(R.id.noti_total);

        imgClickImage = (ImageView) view.findViewById(R.id.camera);
        bottom_parent = (RelativeLayout) view.findViewById(R.id.bottomSheetLayout);
        bottomSheetLayoutTicketAssign = (RelativeLayout) view.findViewById(R.id.bottomSheetLayoutTicketAssign);
        recycler_view_ticket = (RecyclerView) view.findViewById(R.id.no_of_leave_recycler_view);
        ticket_assign_recycleview = (RecyclerView) view.findViewById(R.id.ticket_assign_recycleview);
        // Each bottom sheet gets its own behaviour object; the list loaders later switch between
        // the two by expanding one and collapsing the other.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_parent);
        bottomSheetBehaviourTicketAssign = BottomSheetBehavior.from(bottomSheetLayoutTicketAssign);
        btn_leave_detail_down = (ImageView) view.findViewById(R.id.btn_down_leave_detail);
        btn_assignTicket_down = (ImageView) view.findViewById(R.id.btn_down_ticket_assign);
        spinnerDepartentList = (MaterialSpinner) view.findViewById(R.id.input_drop_down_department);
        // A negative left padding moves the spinner text left so it lines up with the other
        // fields.
        spinnerDepartentList.setPaddingSafe(-5, 0, 0, 0);
        spinnerDepartentList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinnerCategoryList = (MaterialSpinner) view.findViewById(R.id.input_drop_down_category);
        spinnerCategoryList.setPaddingSafe(-5, 0, 0, 0);
        spinnerCategoryList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        mDate = (TextView) view.findViewById(R.id.date);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnDone = (Button) view.findViewById(R.id.btn_done);
        btn_ticketList = (Button) view.findViewById(R.id.btn_ticketList);
        btn_assignTicket = (Button) view.findViewById(R.id.btn_assignTicket);
        // The assigned-ticket button starts faded and disabled; getAssignTicketListData turns it
        // on only if the server returns at least one assigned ticket.
        btn_assignTicket.setAlpha(0.1f);
        btn_assignTicket.setEnabled(false);
        inputRemarks = (EditText) view.findViewById(R.id.remark);
        list_empty_raise_ticket = (RelativeLayout) view.findViewById(R.id.list_empty_raised_ticket);
        list_empty_assign_ticket = (RelativeLayout) view.findViewById(R.id.list_empty_assign_ticket);
        // Both empty-list placeholders start hidden, and the loaders show them only when a fetch
        // returns no rows.
        list_empty_raise_ticket.setVisibility(View.GONE);
        list_empty_assign_ticket.setVisibility(View.GONE);


    }

    /**
     * Starts three asynchronous fetches at once; their callbacks can finish in any order and each
     * one touches only its own widgets.
     */
    private void getData() {
        getSpinnerEmployeeListItem();
        getSpinnerCategoryListItem();
        getAssignTicketListData();
    }

    private void setData() {
        // findDate fills the shared CommonMethod.date field, which is read on the next line, so
        // the order of these two calls matters.
        CommonMethod.findDate();
        mDate.setText("Date : " + CommonMethod.date);
    }

    private void setListner() {

        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the total and pending ids are handled; picking any other radio button
                // changes neither the filter nor the list.
                if (checkedId == R.id.noti_total) {
                    mFilterType = "All";
                    getAssignTicketList();
                } else if (checkedId == R.id.noti_pending) {
                    mFilterType = "Pending";
                    getAssignTicketList();
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        btn_ticketList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: when the sheet is collapsed it loads the list, and the loader
                // expands the sheet; in any other state the sheet collapses.
                if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED){
                    getRiseTicketList();
                }else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        btn_assignTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle for the assigned sheet; getAssignTicketList expands it after the
                // response arrives.
                if(bottomSheetBehaviourTicketAssign.getState()==BottomSheetBehavior.STATE_COLLAPSED){
                    getAssignTicketList();
                }else {
                    bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity as the root of a fresh task and clears the old task, so Back
                // cannot return to this screen.
                Intent mainIntent = new Intent(getActivity(), HomeActivity.class);
                getActivity().finish();
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });
        btn_leave_detail_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        btn_assignTicket_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        imgClickImage.setOnClickListener(view -> {
            // With camera permission already granted, the camera opens at once; otherwise a toast
            // may explain why, and both camera and storage permissions are requested.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                ClickPhoto();
            } else {

                // The rationale check returns true only after the user has denied the permission
                // before without choosing never ask again.
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(),
                            "Permission Needed.",
                            Toast.LENGTH_LONG).show();
                }
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_RESULT);

            }
        });
    }

    //=====================================Start Image Part===============================

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes other than CAMERA_RESULT go to the superclass.
        switch (requestCode) {
            case CAMERA_RESULT:
                // Index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE, the same order as the
                // request array, and the camera opens only when both were granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ClickPhoto();
                } else {
                    Toast.makeText(getActivity(),
                            "Permission Needed.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Checks for a camera, reserves an output file, and gives the camera app a content URI for
     * that file. The image goes to imageStoragePath instead of coming back as a thumbnail in the
     * result intent.
     */
    private void ClickPhoto() {
        if (getActivity().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // A null file means the picture folder could not be made, so no intent is sent.
            if (file == null) {
                Toast.makeText(getActivity(), "Sorry! Failed to capture image",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Saved before the camera starts, because previewCapturedImage reads this path after
            // the camera returns.
            imageStoragePath = file.getAbsolutePath();
            // FileProvider needs a provider declared with the authority "<package>.provider"; if
            // none exists, this call throws instead of returning a URI.
            Uri fileUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider",
                    file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The request is started through the host activity, so its result goes to the activity
            // first.
            getActivity().startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(getActivity(), "Camera not supported",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than OK and CANCELED are treated as a failed capture.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User cancelled image capture",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(),
                        "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the saved photo at reduced size, rotates it upright using its EXIF tag, shows it in
     * the camera image view, and stores its Base64 text in the base64 field for the next
     * submission.
     */
    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = BITMAP_SAMPLE_SIZE;
            Bitmap bitmap = BitmapFactory.decodeFile(imageStoragePath, options);
            try {
                // If the rotation throws, the decoded bitmap is still shown without rotation.
                bitmap = imageOreintationValidator(bitmap, imageStoragePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgClickImage.setImageBitmap(bitmap);
            bitmapToBase64(bitmap);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the EXIF orientation written by the camera and rotates the bitmap to match. Only the
     * 90, 180 and 270 degree tags cause a rotation; normal, missing and mirrored tags return the
     * bitmap as it is, and so does a file whose EXIF cannot be read.
     */
    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            // A file without an orientation tag reads as ORIENTATION_NORMAL, which falls through
            // the switch.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns a new bitmap rotated about its origin; createBitmap with the matrix works out the
     * new size, so rotating 500x375 by 90 gives 375x500. When memory runs out it returns null.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            // The filter flag smooths the pixels while rotating.
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        return bitmap;
    }


    /**
     * base64 holds the last encoded photo and stays empty until one is taken; finalresult holds
     * the last SOAP HTTP status as text, or empty after an error. Both are shared by the image
     * code, getTic and setSoapMsg.
     */
    String base64="",finalresult="";
    /**
     * Compresses the bitmap to JPEG at full quality, encodes the bytes with Base64.DEFAULT, which
     * adds line breaks, and stores the result in the base64 field as well as returning it. When
     * bitmap is null the field keeps its previous value.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 6;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            Log.d("@@Base64",base64);

        }
        return base64;
    }

    //=======================================End Image Part=============================


    //====================================Start Assign Ticketing Part===================================

    private void getAssignTicketList() {
        // A new client is built for each request, and the request is keyed by the logged-in user's
        // number from CommonMethod.getEasno.
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetAssignTicketEmpList(CommonMethod.getEasno(getActivity()));
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(@NonNull Call<ItTicketModel> call, @NonNull Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        // With the Pending filter the cargo is copied row by row, and only rows
                        // whose status is exactly "Pending" are kept; with All the server list is
                        // used directly.
                        if (mFilterType.equals("Pending")) {
                            list_Assign_Ticket = new ArrayList<>();
                            for (int j = 0; response.body().getCargo() != null && j < response.body().getCargo().size(); j++) {
                                if (response.body().getCargo().get(j).getstatus().equals("Pending")) {
                                    list_Assign_Ticket.add(response.body().getCargo().get(j));
                                }
                            }
                        } else {
                            list_Assign_Ticket = new ArrayList<>();
                            list_Assign_Ticket = response.body().getCargo();
                        }

                        if (list_Assign_Ticket != null && list_Assign_Ticket.size() > 0) {
                            list_empty_assign_ticket.setVisibility(View.GONE);
                            ticket_assign_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // The "HOD" type tells the shared adapter that these rows are tickets
                            // assigned to this user, not tickets the user raised.
                            mTicketType = "HOD";
                            ticket_list_adapter = new Ticket_EmpList_Adapter(getActivity(), list_Assign_Ticket, mTicketType);
                            ticket_assign_recycleview.setAdapter(ticket_list_adapter);
                            ticket_list_adapter.notifyDataSetChanged();
                            // The assigned sheet opens and the raised sheet closes, so only one
                            // sheet shows at a time, even when the list is empty.
                            bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        } else {
                            list_empty_assign_ticket.setVisibility(View.VISIBLE);
                            bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    } else {
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same request as getAssignTicketList, but only to decide whether the
     * assigned-ticket button is enabled; it shows no list and does nothing when the request fails.
     */
    private void getAssignTicketListData() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetAssignTicketEmpList(CommonMethod.getEasno(getActivity()));
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(@NonNull Call<ItTicketModel> call, @NonNull Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_Assign_Ticket = response.body().getCargo();
                        // A non-empty list turns the button fully opaque and clickable; an empty
                        // list keeps it faded at 0.1 alpha and disabled.
                        if (list_Assign_Ticket.size() > 0) {
                            btn_assignTicket.setAlpha(1.0f);
                            btn_assignTicket.setEnabled(true);
                        } else {
                            btn_assignTicket.setAlpha(0.1f);
                            btn_assignTicket.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItTicketModel> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the tickets this user raised into the lower sheet, using the "Employee" adapter type,
     * and collapses the assigned sheet so only one sheet is open.
     */
    private void getRiseTicketList() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetRiseTicketEmpList(CommonMethod.getEasno(getActivity()));
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(@NonNull Call<ItTicketModel> call, @NonNull Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@TicketRaised", String.valueOf(response.raw().request().url()));
                        Log.d("@@@TicketRaised", new Gson().toJson(response.body()));
                        list_Rised_Ticket = response.body().getCargo();
                        // A null or empty cargo shows the placeholder, but the sheet still opens
                        // so the user sees the empty state.
                        if (list_Rised_Ticket != null && list_Rised_Ticket.size() > 0) {
                            mTicketType = "Employee";
                            list_empty_raise_ticket.setVisibility(View.GONE);
                            recycler_view_ticket.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ticket_list_adapter = new Ticket_EmpList_Adapter(getActivity(), list_Rised_Ticket, mTicketType);
                            recycler_view_ticket.setAdapter(ticket_list_adapter);
                            ticket_list_adapter.notifyDataSetChanged();
                            bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            list_empty_raise_ticket.setVisibility(View.VISIBLE);
                            bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    } else {
                        Log.e("@@@Assessment(E)List", " Response is null)");
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The first step of the submit chain. Both spinners must have a selection, and the device must
     * be online, before the button is locked and getEmployeeHodForTicket starts the network steps.
     */
    private void submitForm() {
        // The employee check runs first, so when both spinners are empty only the employee error
        // shows.
        if (!validateEventName()) {
            return;
        }
        if (!validateSpinnerAssedmentCategory()) {
            return;
        }
        mRemarks = inputRemarks.getText().toString();
        Log.d("Ticket Ins",mRemarks);

        if (CommonMethod.isOnline(getActivity())) {
            // The button stays disabled until a later step fails or the SOAP result arrives, which
            // blocks double submits.
            btnDone.setText("Progress...");
            btnDone.setEnabled(false);
            getEmployeeHodForTicket();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }
    }


    /**
     * Only -1 counts as unselected; any other stored position passes and clears the error label.
     */
    private boolean validateSpinnerAssedmentCategory() {
        if (spinner_select_position_CategoryName == -1) {
            spinnerCategoryList.setError("Please select Category");
            requestFocus(spinnerCategoryList);
            return false;
        } else {
            spinnerCategoryList.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validateEventName() {
        if (spinner_select_position_EmployeeName == -1) {
            spinnerDepartentList.setError("Please select Employee Name");
            requestFocus(spinnerDepartentList);
            return false;
        } else {
            spinnerDepartentList.setEnableErrorLabel(false);
        }
        return true;

    }


    /**
     * If the view accepts focus, the keyboard is set to always show so the user sees where to act.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Second step: finds the HOD of the chosen employee and keeps the asno of the first returned
     * row as mEmployeeHOD, then asks for the ticket number. A missing or empty cargo stops the
     * chain and re-enables the button.
     */
    private void getEmployeeHodForTicket() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetEmployeeHODForTicket(mEmployeeCode);
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(@NonNull Call<ItTicketModel> call, @NonNull Response<ItTicketModel> response) {
                try {
                    if (response.body() != null && response.body().getCargo() != null
                            && !response.body().getCargo().isEmpty()) {
                        list_department_HOD = response.body().getCargo();
                        mEmployeeHOD = list_department_HOD.get(0).getasno();
                        getTicketList();
                    } else {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        btnDone.setText("Done");
                        btnDone.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the employee spinner with names and keeps the asno codes in a parallel list, so a
     * selected position maps to both the code and the name.
     */
    private void getSpinnerEmployeeListItem() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetEmployee_List_SpinnerItem();
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_employee_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        EmployeeCodeList = new ArrayList<>();
                        EmployeeNameList = new ArrayList<>();

                        for (int i = 0; i < list_employee_List.size(); i++) {
                            EmployeeCodeList.add(list_employee_List.get(i).getasno());
                            EmployeeNameList.add(list_employee_List.get(i).getEmployeename());
                        }
                        adapter_employeeList = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, EmployeeNameList);
                        adapter_employeeList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerDepartentList.setAdapter(adapter_employeeList);

                        spinnerDepartentList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // The position is stored before the lookups, so validateEventName
                                // sees it even when the lookup throws.
                                spinner_select_position_EmployeeName = position;
                                try {
                                    // A position outside the lists, such as -1, throws inside this
                                    // try, and the previous code and name stay in place.
                                    mEmployeeCode = EmployeeCodeList.get(spinner_select_position_EmployeeName);
                                    mEmployeeName = EmployeeNameList.get(spinner_select_position_EmployeeName);
                                    Toast.makeText(getActivity(), "Employee Code and name " + mEmployeeCode + " " + mEmployeeName, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the category spinner the same way, with RefNo as the code and CateName as the label,
     * kept in parallel lists by position.
     */
    private void getSpinnerCategoryListItem() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetCategory_List_SpinnerItem();
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_category_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        CategoryCodeList = new ArrayList<>();
                        CategoryNameList = new ArrayList<>();

                        for (int i = 0; i < list_category_List.size(); i++) {
                            CategoryCodeList.add(list_category_List.get(i).getRefNo());
                            CategoryNameList.add(list_category_List.get(i).getCateName());
                        }
                        adapter_CategoryList = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, CategoryNameList);
                        adapter_CategoryList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCategoryList.setAdapter(adapter_CategoryList);

                        spinnerCategoryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                spinner_select_position_CategoryName = position;
                                try {
                                    // Only the category name is sent in the ticket; the code is
                                    // kept for display in the toast.
                                    mCategoryCode = CategoryCodeList.get(spinner_select_position_CategoryName);
                                    mCategoryName = CategoryNameList.get(spinner_select_position_CategoryName);
                                    Toast.makeText(getActivity(), "Category Code and name:  " + mCategoryCode + " " + mCategoryName, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //===============================Ticket Submit============================
    public void showAlertBox(String alertMessage, FragmentActivity fragmentActivity) {
        // Non-cancelable, so the user has to press OK, which replaces the content frame with a
        // fresh instance of this screen and clears the form. The transaction is added to the back
        // stack.
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                .replace(R.id.flContent, new Individual_Ticketing()).commit();
                    }
                });

        try {
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step: reads the RefNo of the first cargo row as the latest ticket number, then starts
     * getTic, which adds one and submits.
     */
    public void getTicketList() {
        RestClient client = new RestClient(BASE_URL);
        Call<ItTicketModel> call = client.getApiService().GetTicketNumberEmp();
        call.enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        // The log line after execute runs right away; the AsyncTask runs its own
                        // steps after this.
                        mTicketNumber = response.body().getCargo().get(0).getRefNo();
                        Log.d("@@@mTicketNumber", String.valueOf(response));
                        new getTic().execute();
                        Log.d("@@@TicketHOD", mEmployeeHOD);
                    } else {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Final step of the submit chain. onPreExecute works out the new ticket number on the main
     * thread, doInBackground posts the SOAP message off the main thread, and onPostExecute shows
     * the result and re-enables the submit button.
     */
    public class getTic extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d("Ticket Submit:",mEmployeeName + mEmployeeCode + mCategoryName + mRemarks + CommonMethod.getEasno(getActivity()) + mEmployeeHOD);

            // An empty number counts as zero, so the first ticket becomes 1; "41" becomes 42.
            if(mTicketNumber.equals("")){
                mTicketNumber = "0";
            }
            // parseInt throws for any text that is not a plain integer.
            int number = Integer.parseInt(mTicketNumber);

            // Increment the number by 1
            number++;
            mTicketNumber =  String.valueOf(number);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The image URL is built from the new ticket number, so ticket 42 gives
                // BASE_URL/EmpImage/42.jpg; setSoapMsg blanks it when no photo was taken.
                String url = BASE_URL+"/EmpImage/" + mTicketNumber+".jpg";

                setSoapMsg(mEmployeeCode,mCategoryName,mRemarks,CommonMethod.getEasno(getActivity()),mEmployeeHOD,mTicketNumber,base64,url);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the shared field that setSoapMsg just set.
            return finalresult;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty result means setSoapMsg hit an exception; any status other than 200 is
            // reported the same way as a failure.
            if (finalresult != null && !finalresult.isEmpty()) {
                if (Integer.parseInt(finalresult) == HttpURLConnection.HTTP_OK) {
                    // The dialog is skipped when the fragment is detached, but the button is still
                    // reset.
                    if (getActivity() != null)
                        showAlertBox("Successfully raised your ticket. Ticket no is : " + mTicketNumber, getActivity());
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                } else {
                    if (getActivity() != null)
                        showAlertBox("Something is wrong", getActivity());
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                }
            } else {
                if (getActivity() != null)
                    showAlertBox("Something is wrong", getActivity());
                btnDone.setText("Done");
                btnDone.setEnabled(true);
            }

        }
    }

    /**
     * Builds an InsertTicketind SOAP envelope from the ticket fields and POSTs it to Service.asmx.
     * The HTTP status code is stored in finalresult as text, for example "200", and returned; any
     * exception sets it to an empty string. It does blocking network I/O, so it runs from getTic's
     * background method.
     */
    public String setSoapMsg(String ToUser, String CategoryName, String Remarks, String Asno, String AASno,String ImgName, String ImgBase64,String ImgUrl) throws FileNotFoundException {
        HttpURLConnection urlConnection = null;
        try {
            // Without a photo, the image name and URL are sent empty, so the server gets no image
            // reference for this ticket.
            if(ImgBase64.equals("")){
                ImgUrl = "";
                ImgName = "";
            }
            // Values are XML-escaped so user text cannot alter the envelope
            String soapMsg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
                    + "<soap:Body >\n"
                    + "<InsertTicketind xmlns = \"http://amex.com/\">\n"
                    + "<Department>" + TextUtils.htmlEncode(String.valueOf(ToUser)) + "</Department>\n"
                    + "<Cat>" + TextUtils.htmlEncode(String.valueOf(CategoryName)) + "</Cat>\n"
                    + "<Remarks>" + TextUtils.htmlEncode(String.valueOf(Remarks)) + "</Remarks>\n"
                    + "<ASno>" + TextUtils.htmlEncode(String.valueOf(Asno)) + "</ASno>\n"
                    + "<AASno>" + TextUtils.htmlEncode(String.valueOf(AASno)) + "</AASno>\n"
                    + "<imgname>" + TextUtils.htmlEncode(String.valueOf(ImgName)) + "</imgname>\n"
                    + "<imgString>" + ImgBase64 + "</imgString>\n"
                    + "<imgUrl>" + TextUtils.htmlEncode(String.valueOf(ImgUrl)) + "</imgUrl>\n"
                    + "</InsertTicketind>\n"
                    + "</soap:Body>\n"
                    + "</soap:Envelope>";

            // The logged envelope includes the full Base64 photo and the user's remarks.
            Log.d("Ticket Submit:",soapMsg);
            URL url = new URL(BASE_URL+"/Service.asmx?op=InsertTicketind");
            // The byte array is sent as the body, and its length is sent as Content-Length, so the
            // two must come from the same array.
            byte[] b1 = soapMsg.getBytes();

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("SOAPAction", "http://amex.com/InsertTicketind");
            // The header counts bytes, not characters, which is why b1.length is used instead of
            // the string length.
            urlConnection.setRequestProperty("Content-Length", "" + b1.length);
            urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
            urlConnection.setRequestProperty("Accept", "*/*");


            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            // DoOutput is needed before getOutputStream can send a request body.
            urlConnection.setDoOutput(true);

            // Send request
            urlConnection.connect();

            OutputStream os = urlConnection.getOutputStream();
            os.write(b1, 0, b1.length);
            os.flush();
            os.close();


            Log.i("response", "code=" + urlConnection.getResponseCode());
            Log.d("Ticket Submit Code:",String.valueOf(urlConnection.getResponseCode()));
            // getResponseCode waits for the server's reply; only the status is kept, and the body
            // is never read.
            finalresult = String.valueOf(urlConnection.getResponseCode());

        } catch (Exception e) {
            Log.e("error https", "", e);
            Log.d("Ticket Submit:",String.valueOf(e));
            finalresult = "";
        } finally {
            // The finally block runs on both success and error, so each call releases its
            // connection.
            if (urlConnection != null) {    // if there is a connection
                urlConnection.disconnect();  // disconnect it
            }
        }
        return finalresult;
    }


    /**
     * Watches text changes on a given view and re-runs the validator that matches its id: the
     * category spinner or the employee spinner. Ids other than these two are ignored.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        /**
         * The private constructor means only code inside this fragment can create one.
         */
        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The switch uses the view passed at construction, not the editable text, to decide
            // which validator runs.
            switch (view.getId()) {
                case R.id.input_drop_down_category:
                    validateSpinnerAssedmentCategory();
                    break;
                case R.id.input_drop_down_department:
                    validateEventName();
                    break;
            }
        }
    }


}
