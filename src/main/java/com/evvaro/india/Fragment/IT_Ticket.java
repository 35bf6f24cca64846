/*
 * Runs the IT ticket screen: on creation it asks a REST service for department and category
 * choices, fills the two spinners, and checks whether the current employee has assigned tickets so
 * the assign button can be turned on. Submitting is a chain of calls. submitForm validates both
 * spinners, getDepartmentHodForTicket fetches the HOD for the chosen department, getTicketList
 * fetches the latest ticket number, and the getTic task adds one to that number and posts a SOAP
 * InsertTicket request through setSoapMsg on a background thread. Taking a photo is a separate
 * path. It runs from the permission check through ClickPhoto and onActivityResult to
 * previewCapturedImage, which stores a base64 JPEG in a field that the submission later sends. The
 * steps pass data only through instance fields (selected codes, HOD, ticket number, base64,
 * finalresult) and static lists. Two bottom sheets show raised and assigned tickets, and each
 * fetch expands one sheet and collapses the other.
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
import com.evvaro.india.Adapter.Ticket_List_Adapter;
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

/**
 * The public static lists below belong to the class, not to one instance, so every IT_Ticket
 * instance reads and replaces the same lists.
 */
public class IT_Ticket extends Fragment {
    /**
     * Replaced by each assigned-ticket response, from both getAssignTicketList and
     * getAssignTicketListData; with the "Pending" filter it holds only the matching subset.
     */
    public static List<ItTicketModel.CargoBean> list_Assign_Ticket;
    /**
     * Replaced by each raised-ticket response in getRiseTicketList.
     */
    public static List<ItTicketModel.CargoBean> list_Rised_Ticket;
    /**
     * Raw department rows from the last department response; DepartmentCodeList and
     * DepartmentNameList are built from it.
     */
    public static List<ItTicketModel.CargoBean> list_department_List;
    /**
     * Rows from the HOD lookup; only the first row's HOD is used.
     */
    public static List<ItTicketModel.CargoBean> list_department_HOD;
    /**
     * Raw category rows from the last category response; CategoryCodeList and CategoryNameList are
     * built from it.
     */
    public static List<ItTicketModel.CargoBean> list_category_List;
    Context context;
    View view;
    TextView mDate,txt_Title;
    RelativeLayout bottom_parent,bottomSheetLayoutTicketAssign;
    RecyclerView recycler_view_ticket,ticket_assign_recycleview;
    ImageView btn_leave_detail_down,btn_assignTicket_down,imgClickImage;
    private Button btn_ticketList,btnDone,btnCancel,btn_assignTicket,mBackButton;
    Button btn_reload;
    EditText inputRemarks;
    private Ticket_List_Adapter ticket_list_adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mtotal_no;
    private RelativeLayout list_empty_raise_ticket,list_empty_assign_ticket;
    private BottomSheetBehavior bottomSheetBehavior,bottomSheetBehaviourTicketAssign;
    private String serialKey;
    /**
     * Either "All" or "Pending", set by the radio group. It is read when the assigned-list
     * response arrives, so the value at that moment decides the filter.
     */
    public String mFilterType="All";
    RadioButton RBtn_Total, RBtn_New, RBtn_Read;
    RadioGroup radioAccessGroup;
    private GifTextView gifImageView;
    /**
     * Holds the HTTP status code of the last SOAP post as text, for example "200", or "" after an
     * exception; getTic reads it after setSoapMsg returns.
     */
    String finalresult="";
    /**
     * Request code for the camera intent, checked in onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Request code for the camera and storage permission request, checked in
     * onRequestPermissionsResult.
     */
    private final int CAMERA_RESULT = 101;
    private static final String GALLERY_DIRECTORY_NAME = "Helpdesk Image";
    /**
     * Written by ClickPhoto before the camera starts and read by previewCapturedImage after it
     * returns. Because it is static, another instance of this fragment created in the same process
     * while the camera is open still sees the path.
     */
    private static String imageStoragePath;
    /**
     * Decodes the photo at one eighth of its width and height, so a 4000x3000 capture becomes a
     * 500x375 bitmap before it is rotated, shown and encoded.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    public static final String KEY_IMAGE_STORAGE_PATH = "image_path";
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final String IMAGE_EXTENSION = "jpg";
    /**
     * "HOD" when the adapter shows assigned tickets and "Employee" when it shows raised ones; it
     * is passed to Ticket_List_Adapter.
     */
    String mTicketType;
    private ArrayAdapter adapter_CategoryList;
    private ArrayAdapter adapter_departmentList;
    MaterialSpinner spinnerDepartentList,spinnerCategoryList;
    /**
     * Filled by the spinner listeners (codes and names), by submitForm (remarks), by the HOD
     * lookup and by the ticket-number lookup. The submit chain reads them in that order.
     */
    String mRemarks,mDepartmentName,mDeparmentCode,mCategoryCode,mCategoryName,mDepartmentHOD,mTicketNumber;
    /**
     * Set by the spinner listeners. The validators treat -1 as no selection. As int fields they
     * start at 0 until a selection callback runs.
     */
    int spinner_select_position_DepartmentName,spinner_select_position_CategoryName;
    public static boolean check_reload_assessment_e=false;
    /**
     * Kept parallel to DepartmentNameList: index i in one list matches index i in the other, which
     * is how a spinner position maps back to a code.
     */
    ArrayList<String> DepartmentCodeList;
    ArrayList<String> DepartmentNameList;
    /**
     * Kept parallel to CategoryNameList, in the same way as the department lists.
     */
    ArrayList<String> CategoryCodeList;
    ArrayList<String> CategoryNameList;
    /**
     * Stays "" until a photo has been encoded. setSoapMsg treats "" as "no image" and then blanks
     * the image name and URL.
     */
    String base64 = "";
    /**
     * Builds a file path named IMG_yyyyMMdd_HHmmss.jpg in the public Pictures/"Helpdesk Image"
     * folder, creating the folder if needed. It returns null if the folder cannot be created or
     * the type is not MEDIA_TYPE_IMAGE. Two calls in the same second produce the same name.
     */
    public static File getOutputMediaFile(int type)
    {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                GALLERY_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returning false means the folder could not be made, so no file path is
            // returned and ClickPhoto shows its error toast.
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
        // MEDIA_TYPE_IMAGE is the only type handled; any other value gives null.
        if (type == MEDIA_TYPE_IMAGE)
        {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + "." + IMAGE_EXTENSION);
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Inflates the layout and wires everything through Init before returning the view, so every
     * view reference is set before any listener or network callback can use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_it__ticket, container, false);
        // Keeps the keyboard hidden when the screen opens, even though the remarks field can take
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context=getActivity().getApplicationContext();
        Init();
        return view;
    }

    /**
     * findId must run first because getData's callbacks and setListner use the views it finds.
     * getData only starts asynchronous requests, so their results arrive after Init has returned.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * The assign button starts disabled at 10% opacity; only getAssignTicketListData turns it on,
     * after it finds at least one assigned ticket. Both empty-state views stay hidden until a list
     * response decides.
     */
    private void findId() {
        radioAccessGroup = (RadioGroup) view.findViewById(R.id.radioAccessGroup);
        RBtn_New = (RadioButton) view.findViewById(R.id.noti_new);
        RBtn_Read = (RadioButton) view.findViewById(R.id.noti_read);
        RBtn_Total = (RadioButton) view.findViewById(R.id.noti_total);
        imgClickImage=(ImageView)view.findViewById(R.id.camera);
        bottom_parent = (RelativeLayout)view.findViewById(R.id.bottomSheetLayout);
        bottomSheetLayoutTicketAssign = (RelativeLayout)view.findViewById(R.id.bottomSheetLayoutTicketAssign);
        recycler_view_ticket=(RecyclerView)view.findViewById(R.id.no_of_leave_recycler_view);
        ticket_assign_recycleview=(RecyclerView)view.findViewById(R.id.ticket_assign_recycleview);
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_parent);
        bottomSheetBehaviourTicketAssign = BottomSheetBehavior.from(bottomSheetLayoutTicketAssign);
        btn_leave_detail_down = (ImageView)view.findViewById(R.id.btn_down_leave_detail);
        btn_assignTicket_down = (ImageView)view.findViewById(R.id.btn_down_ticket_assign);
        spinnerDepartentList=(MaterialSpinner)view.findViewById(R.id.input_drop_down_department);
        spinnerDepartentList.setPaddingSafe(-5, 0, 0, 0);
        spinnerDepartentList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinnerCategoryList=(MaterialSpinner)view.findViewById(R.id.input_drop_down_category);
        spinnerCategoryList.setPaddingSafe(-5, 0, 0, 0);
        spinnerCategoryList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        mDate=(TextView)view.findViewById(R.id.date);
        btnCancel=(Button)view.findViewById(R.id.btn_cancel);
        btnDone=(Button)view.findViewById(R.id.btn_done);
        btn_ticketList=(Button)view.findViewById(R.id.btn_ticketList);
        btn_assignTicket=(Button)view.findViewById(R.id.btn_assignTicket);
        btn_assignTicket.setAlpha((float) 0.1);
        btn_assignTicket.setEnabled(false);
        inputRemarks=(EditText)view.findViewById(R.id.remark);
        list_empty_raise_ticket = (RelativeLayout)view.findViewById(R.id.list_empty_raised_ticket);
        list_empty_assign_ticket = (RelativeLayout)view.findViewById(R.id.list_empty_assign_ticket);
        list_empty_raise_ticket.setVisibility(View.GONE);
        list_empty_assign_ticket.setVisibility(View.GONE);

    }

    /**
     * Starts three independent requests. They may finish in any order, and each callback touches
     * only its own spinner or button.
     */
    private void getData() {
        getSpinnerDepartmentListItem();
        getSpinnerCategoryListItem();
        getAssignTicketListData();

    }
    private void setData() {
        // findDate must run before CommonMethod.date is read, because it fills that value.
        CommonMethod.findDate();
        mDate.setText("Date : "+CommonMethod.date);
    }

    private void setListner() {
        radioAccessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only noti_total and noti_pending are handled; checking any other button leaves
                // the filter and the list as they were.
                if (checkedId == R.id.noti_total) {
                    mFilterType = "All";
                    // Each change fetches the list again, because the filter is applied inside the
                    // response callback rather than to a cached list.
                    getAssignTicketList();

                }
                else if (checkedId == R.id.noti_pending) {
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
                // Acts as a toggle. When the sheet is collapsed it only starts a fetch, and the
                // response callback expands the sheet; in any other state the sheet is collapsed
                // at once.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    getRiseTicketList();
                }
                else {

                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        btn_assignTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the raised-ticket button, but for the assigned sheet; it expands
                // only after getAssignTicketList gets a response.
                if (bottomSheetBehaviourTicketAssign.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    getAssignTicketList();

                } else {

                    bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity and starts HomeActivity; the flags bring an existing
                // HomeActivity to the front instead of stacking a new one.
                Intent i = new Intent(getActivity(), HomeActivity.class);
                getActivity().finish();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        });
        btn_leave_detail_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        btn_assignTicket_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehaviourTicketAssign.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Only CAMERA is checked here before the camera opens, but the request also asks for
        // storage because getOutputMediaFile writes into public external storage.
        imgClickImage.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                ClickPhoto();
            }else {
                // The toast only explains the need; the permission request that follows runs
                // whether or not the rationale was shown.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                    Toast.makeText(getActivity(),"Permission Needed.",Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },CAMERA_RESULT);
            }
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_RESULT){
            // Both grants are required. Index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE,
            // in the order they were requested.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED){
                ClickPhoto();
            }else {
                Toast.makeText(getActivity(),"Permission Needed.",Toast.LENGTH_LONG).show();
            }
        }else {
            // Results for other request codes are passed to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Checks for a camera, creates the target file, stores its path and passes a FileProvider
     * content URI to the capture intent. The authority used is the package name plus ".provider".
     * The camera app writes the full image to that file, so the result intent is not needed to
     * read it.
     */
    private void ClickPhoto(){
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file == null) {
                Toast.makeText(getActivity(), "Unable to create image file", Toast.LENGTH_LONG).show();
                return;
            }
            imageStoragePath = file.getAbsolutePath();
            // A content URI is used instead of the raw file path. The authority must match a
            // provider declared for this package, or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(getActivity(),getActivity().getPackageName() + ".provider", file);
            // The intent is started through the host activity, so the result goes to the
            // activity's onActivityResult with code 100. This fragment's onActivityResult sees it
            // only if the activity passes it on.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            getActivity().startActivityForResult(intent,
                    CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            // device has no camera
            Toast.makeText(getActivity(), "Camera not supported", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request code is handled. On RESULT_OK the image is read from
        // imageStoragePath, not from the intent.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK)
            {
                previewCapturedImage();
            } else if (resultCode == getActivity().RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getActivity(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getActivity(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
    /**
     * Decodes the saved photo at reduced size, fixes its orientation, shows it in the camera
     * ImageView and stores its base64 form in the base64 field for the next submission.
     */
    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = BITMAP_SAMPLE_SIZE;

            Bitmap bitmap = BitmapFactory.decodeFile(imageStoragePath, options);
            try {
                // If rotation throws, the assignment is skipped and the unrotated bitmap is kept
                // and used.
                bitmap = imageOreintationValidator(bitmap, imageStoragePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgClickImage.setImageBitmap(bitmap);
            // The return value is ignored; only the base64 field it sets is used later, by getTic.
            bitmapToBase64(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the EXIF orientation tag from the saved file and rotates clockwise by 90, 180 or 270
     * degrees to match it. Any other value, including normal and mirrored orientations, returns
     * the bitmap unchanged, as does an IOException while reading the tag.
     */
    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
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
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotates through a Matrix into a new bitmap with filtering on; a 500x375 input rotated by 90
     * gives 375x500. On OutOfMemoryError it returns null, and previewCapturedImage then shows no
     * image and leaves base64 as it was.
     */
    private Bitmap rotateImage(Bitmap src, float degree) {

        Matrix matrix = new Matrix();

        matrix.postRotate(degree);

        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bmp;
    }
    /**
     * Compresses the bitmap as JPEG at quality 100 and encodes it with Base64.DEFAULT, which adds
     * line breaks to the output. A null bitmap leaves the field unchanged and returns its previous
     * value.
     */
    private String bitmapToBase64(Bitmap bitmap) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 6;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();
            base64 =  Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            Log.d("@@Base64",base64);
        }
        return base64;
    }

    /**
     * Fetches tickets assigned to the current employee number and shows them in the assigned sheet
     * as "HOD" tickets. A non-empty and an empty result both expand this sheet and collapse the
     * raised one; the empty case shows the empty-state view instead of a new adapter. A null body
     * shows an error toast, and any exception, for example from a null cargo list, is caught and
     * only logged.
     */
    private void getAssignTicketList() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetAssignTicketList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));
                        // With the "Pending" filter only rows whose status equals "Pending" are
                        // kept; for example statuses Pending, Closed, Pending give two rows. The
                        // match is exact and case-sensitive.
                        if (mFilterType.equals("Pending")) {
                            list_Assign_Ticket = new ArrayList<>();

                            for(int i=0;i<response.body().getCargo().size();i++)
                            {
                                if(response.body().getCargo().get(i).getstatus().equals("Pending"))
                                {
                                    list_Assign_Ticket.add(response.body().getCargo().get(i));
                                }
                            }

                        } else {
                            list_Assign_Ticket = new ArrayList<>();
                            list_Assign_Ticket =      response.body().getCargo();

                        }
                        if (list_Assign_Ticket.size() > 0) {
                            list_empty_assign_ticket.setVisibility(View.GONE);
                            // A new layout manager and adapter are set on every response, so the
                            // view shows only the latest list.
                            ticket_assign_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mTicketType="HOD";
                            ticket_list_adapter = new Ticket_List_Adapter(getActivity(), list_Assign_Ticket,mTicketType);
                            ticket_assign_recycleview.setAdapter(ticket_list_adapter);
                            ticket_list_adapter.notifyDataSetChanged();
                            // Expanding one sheet and collapsing the other keeps at most one
                            // ticket sheet open.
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
     * Sends the same request as getAssignTicketList without filtering and does not touch the
     * sheets; it only enables the assign button when the list is non-empty. Failures do nothing,
     * so the button stays disabled.
     */
    private void getAssignTicketListData() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetAssignTicketList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {

                        list_Assign_Ticket =      response.body().getCargo();
                        if (list_Assign_Ticket.size() > 0) {
                                   btn_assignTicket.setAlpha((float) 1);
                                btn_assignTicket.setEnabled(true);

                        } else {
                            btn_assignTicket.setAlpha((float) 0.1);
                            btn_assignTicket.setEnabled(false);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches tickets raised by the current employee and shows them in the raised sheet as
     * "Employee" tickets, collapsing the assigned sheet. The null-body and exception handling
     * matches getAssignTicketList.
     */
    private void getRiseTicketList() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetRiseTicketList(CommonMethod.getEasno(getActivity())).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Log.d("@@@TicketRaised", String.valueOf(response.raw().request().url()));
                        Log.d("@@@TicketRaised", new Gson().toJson(response.body()));

                            list_Rised_Ticket =      response.body().getCargo();
                        if (list_Rised_Ticket.size() > 0) {
                               mTicketType="Employee";
                            list_empty_raise_ticket.setVisibility(View.GONE);
                            recycler_view_ticket.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ticket_list_adapter = new Ticket_List_Adapter(getActivity(), list_Rised_Ticket,mTicketType);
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
     * Validates the department before the category, so only the first missing choice is flagged.
     * Remarks may be empty. The Done button is disabled and relabelled while the request chain
     * runs, and the chain's callbacks restore it.
     */
    private void submitForm() {
        if (!validateSpinnerDepartment()) {
            return;
        }
        else if (!validateSpinnerCategory()) {
            return;
        }
        else
        {
            mRemarks=inputRemarks.getText().toString();
            Log.d("Ticket Ins",mRemarks);
            if(CommonMethod.isOnline(getActivity()))
            {
                btnDone.setText("Progress...");
                btnDone.setEnabled(false);
                getDepartmentHodForTicket();
            }
            else
            {
                // With no connection nothing is sent and the button stays enabled.
                CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());

            }
        }
    }
    /**
     * -1 counts as no category selected. In that case the error label is set and focus moves to
     * the spinner; otherwise any earlier error label is hidden.
     */
    private boolean validateSpinnerCategory() {
        if (spinner_select_position_CategoryName==-1) {
            spinnerCategoryList.setError("Please select Category");
            requestFocus(spinnerCategoryList);
            return false;
        } else {
            spinnerCategoryList.setEnableErrorLabel(false);
        }
        return true;
    }
    /**
     * Same rule as the category check, applied to the department spinner.
     */
    private boolean validateSpinnerDepartment() {
        if (spinner_select_position_DepartmentName==-1) {
            spinnerDepartentList.setError("Please select Department Name");
            requestFocus(spinnerDepartentList);
            return false;
        } else {
            spinnerDepartentList.setEnableErrorLabel(false);
        }
        return true;
    }
    /**
     * Forces the keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Looks up the HOD by department name, not by code, and uses the first returned row. An empty
     * result makes get(0) throw; the catch then restores the Done button. On success the chain
     * continues with getTicketList.
     */
    private void getDepartmentHodForTicket() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetDepartmentHODForTicket(mDepartmentName).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_department_HOD = response.body().getCargo();
                        // mDepartmentHOD must be set here, before getTicketList, because getTic
                        // reads it when it builds the request.
                        mDepartmentHOD=list_department_HOD.get(0).getHOD();
                        getTicketList();
                    } else {
                        btnDone.setText("Done");
                        btnDone.setEnabled(true);
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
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
     * Loads the department choices and puts their names in the spinner. The listener turns a
     * selected position back into the code and name through the parallel lists. A position outside
     * the lists, such as -1, is still stored, but the lookup throws inside the empty catch and the
     * previous code and name are kept.
     */
    private void getSpinnerDepartmentListItem() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetDepartment_List_SpinnerItem(
                ).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_department_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        DepartmentCodeList=new ArrayList<>();
                        DepartmentNameList=new ArrayList<>();

                        for(int i=0; i<list_department_List.size();i++) {
                                DepartmentCodeList.add(list_department_List.get(i).getDepartmentcode());
                                DepartmentNameList.add(list_department_List.get(i).getDepartmentname());
                        }
                        adapter_departmentList = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item, DepartmentNameList);
                        adapter_departmentList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerDepartentList.setAdapter(adapter_departmentList);
                        spinnerDepartentList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position is stored before the lookup, so
                                // validateSpinnerDepartment sees -1 even when the lookup fails.
                                spinner_select_position_DepartmentName = i;
                                try {
                                    mDeparmentCode = DepartmentCodeList.get(spinner_select_position_DepartmentName);
                                    mDepartmentName = DepartmentNameList.get(spinner_select_position_DepartmentName);
                                    Toast.makeText(getActivity(),"Department Code and name "+mDeparmentCode+" "+mDepartmentName, Toast.LENGTH_SHORT).show();
                                }
                                catch (Exception ex)
                                {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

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
     * Loads the category choices. getRefNo is used as the category code and getCateName as the
     * display name, and the selection mapping works as for departments.
     */
    private void getSpinnerCategoryListItem() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetCategory_List_SpinnerItem(
                ).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        list_category_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        CategoryCodeList=new ArrayList<>();
                        CategoryNameList=new ArrayList<>();

                        for(int i=0; i<list_category_List.size();i++) {
                            CategoryCodeList.add(list_category_List.get(i).getRefNo());
                            CategoryNameList.add(list_category_List.get(i).getCateName());
                        }
                        adapter_CategoryList = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item, CategoryNameList);
                        adapter_CategoryList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCategoryList.setAdapter(adapter_CategoryList);
                        spinnerCategoryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // As with departments, the position is stored first; an
                                // out-of-range position keeps the previous code and name.
                                spinner_select_position_CategoryName = i;
                                try {
                                    mCategoryCode = CategoryCodeList.get(spinner_select_position_CategoryName);
                                    mCategoryName = CategoryNameList.get(spinner_select_position_CategoryName);
                                    Toast.makeText(getActivity(),"Category Code and name: "+" "+mCategoryCode+" "+mCategoryName, Toast.LENGTH_SHORT).show();
                                }
                                catch (Exception ex)
                                {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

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
     * Shows a dialog that cannot be dismissed by back or outside taps. OK replaces the flContent
     * container with a new IT_Ticket and adds the change to the back stack, which reloads the
     * lists and clears the form. Exceptions from show are caught and logged.
     */
    public void showAlertBox(String message, FragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.flContent, new IT_Ticket()).commit();

                            }
                        });
        try {
            builder.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }

    }

    /**
     * The final step of the submit chain. onPreExecute runs on the calling thread, doInBackground
     * does the blocking SOAP post, and onPostExecute reports the result and re-enables Done.
     */
    public class getTic extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("Ticket Submit:",mDepartmentName+mCategoryName+mRemarks+CommonMethod.getEasno(getActivity())+mDepartmentHOD);
            // the new ticket takes the number after the latest one
            int tic=Integer.parseInt(mTicketNumber);
            // mTicketNumber must parse as an int; for example a latest number of "1045" becomes
            // "1046" and is used both as the image name and in the reported ticket number.
            tic+=1;
            mTicketNumber=String.valueOf(tic);

        }

        /**
         * Runs the network post off the main thread, where blocking HttpURLConnection calls are
         * allowed, and returns the status text that setSoapMsg stored.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The image URL is built from the new ticket number, so the server stores the
                // photo under that number with a .jpg extension.
                String imgUrl = "http://tickets.example/ImageStorage/"+mTicketNumber+".jpg";
                setSoapMsg(mDepartmentName, mCategoryName, mRemarks, CommonMethod.getEasno(getActivity()), mDepartmentHOD, mTicketNumber, base64, imgUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalresult;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Only a response code of exactly 200 counts as success. Any other code, or "" after
            // an exception, shows the generic message. Every branch restores the Done button.
            if (finalresult!=null && !finalresult.isEmpty()) {
                if (Integer.parseInt(finalresult)==200) {
                    if (getActivity() != null)
                        showAlertBox("Successfully raised your ticket. Ticket no is : "+mTicketNumber, getActivity());
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                }
                else {
                    if (getActivity() != null)
                        showAlertBox("Something is wrong", getActivity());
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);

                }

            }
            else {
                if (getActivity() != null)
                    showAlertBox("Something is wrong", getActivity());
                btnDone.setText("Done");
                btnDone.setEnabled(true);
            }
        }
    }

    /**
     * Fetches the latest ticket number, takes getRefNo of the first row, and starts getTic, which
     * adds one to it. Both mDepartmentHOD and mTicketNumber must be set before getTic runs.
     */
    public void getTicketList() {
        RestClient client = new RestClient("http://tickets.example");
        client.getApiService().
                GetTicketNumber(

                ).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        List<ItTicketModel.CargoBean> list = response.body().getCargo();
                        mTicketNumber=list.get(0).getRefNo();
                        Log.d("@@@mTicketNumber",String.valueOf(response));
                        new getTic().execute();
                        Log.d("@@@TicketHOD", mDepartmentHOD);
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
                    btnDone.setText("Done");
                    btnDone.setEnabled(true);
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // escapes text placed inside the SOAP body; null stays null
    private static String xmlEscape(String value) {
        // Replacing "&" first stops the "&" inside "&lt;" and "&gt;" from being escaped again; for
        // example "a<b&c" becomes "a&lt;b&amp;c". Quotes are left alone because the values go into
        // element text, not attributes.
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Builds a SOAP 1.1 InsertTicket envelope from the arguments, posts it, stores the response
     * code as text in finalresult and returns it. Any exception during the post stores and returns
     * "". The call blocks, so it has to run off the main thread.
     */
    public String setSoapMsg(String TicDp, String TicCat, String TicRem, String TicEmpNo, String TicHODNo,String TicTicketNo,String imageName,String imgUrl) throws FileNotFoundException {

        // With no photo, the image name and URL are sent empty, and imgString is empty too because
        // it is the empty base64 value.
        if(imageName.equals("")){TicTicketNo="";imgUrl="";}

        HttpURLConnection urlConnection = null;
        // Every field is escaped except imgString, which holds base64 text; its alphabet has no
        // "&", "<" or ">". A null argument turns into the text "null", because xmlEscape returns
        // null and string concatenation prints it.
        String wsmessage="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "<soap:Body >\n" +
                "<InsertTicket xmlns = \"http://amex.com/\">\n" +
                "<Department>"+xmlEscape(TicDp)+"</Department>\n" +
                "<Cat>"+xmlEscape(TicCat)+"</Cat>\n" +
                "<Remarks>"+xmlEscape(TicRem)+"</Remarks>\n" +
                "<ASno>"+xmlEscape(TicEmpNo)+"</ASno>\n" +
                "<AASno>"+xmlEscape(TicHODNo)+"</AASno>\n" +
                "<imgname>"+xmlEscape(TicTicketNo)+"</imgname>\n" +
                "<imgString>"+imageName+"</imgString>\n" +
                "<imgUrl>"+xmlEscape(imgUrl)+"</imgUrl>\n" +
                "</InsertTicket>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>";

        Log.d("Ticket Submit:",wsmessage);
            try {
            // Converts the message with the platform default charset, which is UTF-8 on Android,
            // matching the declared charset. Content-Length counts bytes, not characters, so "é"
            // adds 2.
            byte[] buffer = wsmessage.getBytes();

            URL url = new URL("http://tickets.example/Service.asmx?op=InsertTicket");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // SOAP 1.1 servers use this header to choose the operation; it must match the
            // InsertTicket element in the body.
            urlConnection.setRequestProperty("SOAPAction", "http://amex.com/InsertTicket");
            urlConnection.setRequestProperty("Content-Length", "" + buffer.length);
            urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
            urlConnection.setRequestProperty("Accept", "*/*");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            // The body goes through the output stream after connect, and closing it completes the
            // request before the response code is read.
            OutputStream out=urlConnection.getOutputStream();
            out.write(buffer, 0, buffer.length);
            out.flush();
            out.close();

            Log.i("response", "code="+urlConnection.getResponseCode());
                Log.d("Ticket Submit Code:",String.valueOf(urlConnection.getResponseCode()));
                // Any status is stored, including server errors such as 500; onPostExecute decides
                // what counts as success.
                finalresult=String.valueOf(urlConnection.getResponseCode());
                return finalresult;

        } catch (Exception ex) {
            Log.e("error https", "", ex);
                Log.d("Ticket Submit:",String.valueOf(ex));
                finalresult="";
        }finally {
            // Disconnect runs in both the success and the exception path, releasing the connection
            // either way.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return finalresult;
    }

    /**
     * Re-runs the spinner validator that matches the id of the view it was built for each time
     * that view's text changes; other ids are ignored.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_drop_down_department:
                    validateSpinnerDepartment();
                    break;
                case R.id.input_drop_down_category:
                    validateSpinnerCategory();
                    break;

            }
        }
    }
}
