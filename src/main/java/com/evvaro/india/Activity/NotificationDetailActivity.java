/*
 * Shows a notification whose title, description, attachment name and image URL arrive as intent
 * extras, and lets the user open its PDF attachment. The description is split on ",,": the first
 * piece is the brief description, and pieces 1 to 5 fill a table that is visible only for "Custom
 * Notification". The floating button opens a PDF already cached in an external-storage folder
 * through FileProvider. Otherwise it connects to FTP on a worker thread, and a success message on
 * the handler starts DownloadAnsy, which downloads the file into that folder and then opens it.
 * init runs findId, then getData, then setData, because getData sets visibility on the views that
 * findId looks up, and setData reads the title and description that getData stores.
 */
package com.evvaro.india.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.MyFTPClientFunctions;
import com.squareup.picasso.Picasso;

import java.io.File;

public class NotificationDetailActivity extends AppCompatActivity {
    TextView tvDescription, TextHint,tv1,tv2,tv3,tv4,tv5;
    String mTitle, mDescription, mIcon;
    int mPositionRef;
    TableLayout table;
    CollapsingToolbarLayout collapsingToolbarLayout;
    FloatingActionButton fab;
    ImageView image;
    Toolbar toolbar;
    CoordinatorLayout parent;
    ProgressBar progress_circular;
    private Animation myAnim;
    /**
     * A new instance is made on each button press when the file is not cached; both the connect
     * thread and DownloadAnsy use it.
     */
    public MyFTPClientFunctions ftpclient = null;
    public String[] fileList;
    String mAttachment = "";
    File mFile;
    RelativeLayout hintParent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        init();
    }

    private void init() {
        findId();
        getData();
        setData();
        setListner();
    }

    public void getFTPFileList() {
        // The download runs only for a non-empty attachment name.
        if(!mAttachment.equals("")) {
            String filename = mAttachment;
            new DownloadAnsy(NotificationDetailActivity.this).execute();
        }
    }

    /**
     * This handler is created during construction, so it runs on the main thread; that lets it
     * start the AsyncTask. Message 0 means the FTP connect succeeded, and other values are ignored
     * here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                getFTPFileList();
            }
        }
    };

    private void connectToFTPAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The host can be overridden by a system property and otherwise uses the default
                // given; port 21 is the standard FTP control port.
                String host = System.getProperty("evvaro.ftp.host", "203.0.113.10"), username = "FTP_USERNAME", password = "FTP_PASSWORD";
                int port = 21;
                // The connect result is reported to the handler as 0 for success and -1 for
                // failure.
                if (ftpclient.ftpConnect(host, username, password, port)) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    private void setListner() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null or empty attachment name only shows a snackbar; nothing is
                    // downloaded.
                    if(mAttachment == null || mAttachment.equalsIgnoreCase("")){
                        Snackbar.make(parent, "No attachment found", 0).
                                setAction("", null).show();
                    }else {
                        File sdCard = Environment.getExternalStorageDirectory();
                        File dir = new File(sdCard, "EvvaRo Document");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                            File file = new File(dir + "/" + mAttachment);
                        // A name such as "../x.pdf" resolves outside the folder, so the canonical
                        // path fails this prefix check and is refused with the alert.
                        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                            CommonMethod.showAlert("Unable to open the pdf. Try again", NotificationDetailActivity.this);
                            return;
                        }
                        // A file already in the folder is opened directly; otherwise the
                        // connect-then-download chain runs first.
                        if (!file.exists()) {
                            ftpclient = new MyFTPClientFunctions();
                            connectToFTPAddress();
                        }else {
                            LoadPdf(NotificationDetailActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonMethod.showAlert("Unable to open the pdf. Try again", NotificationDetailActivity.this);
                }
            }
        });
    }

    private void LoadPdf(Context context) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, "EvvaRo Document");
        if (!dir.exists()) {
            dir.mkdirs();
        }
            File file = new File(dir + "/" + mAttachment);
        // The authority is the package name plus ".provider", which must match a provider declared
        // for the app, or getUriForFile fails.
        Uri URi = FileProvider.getUriForFile(NotificationDetailActivity.this,
                getApplicationContext().getPackageName() + ".provider",
                new File(dir + "/" + mAttachment));
        grantUriPermission(getPackageName(), URi, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(URi, "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read permission is granted on the intent so the chosen viewer can read the content URI;
        // the chooser lets the user pick the viewer.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = Intent.createChooser(target, "Open File");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without any app that handles application/pdf, the chooser cannot start, and the user
            // is asked to install one.
            CommonMethod.showAlert("Install app for pdf viewer", NotificationDetailActivity.this);
        }
    }

    private void setData() {
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // For example, "Brief,,a,,b,,c,,d,,e" splits into 6 pieces: str[0] is "Brief" and str[1]
        // to str[5] fill tv1 to tv5. With 5 or fewer pieces the table cells are left as they are.
        String str[]= mDescription.split(",,");
        if(str.length>5){
            try{
                tv1.setText(str[1]);
                tv2.setText(str[2]);
                tv3.setText(str[3]);
                tv4.setText(str[4]);
                tv5.setText(str[5]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(mTitle.equals("Custom Notification")){
            // For a custom notification the toolbar title is the fourth piece when there is one;
            // otherwise the plain title is used.
            collapsingToolbarLayout.setTitle(str.length > 3 ? str[3] : mTitle);
        }else {
            collapsingToolbarLayout.setTitle(mTitle);
        }
        // str[0] always exists because split returns at least one element.
        tvDescription.setText("Brief Description: "+str[0]);
        try {
            // Picasso shows the placeholder while loading and again if the load fails.
            Picasso.with(NotificationDetailActivity.this).load(mIcon)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("Title");
        // The detail table appears only for "Custom Notification"; the blinking hint appears only
        // when such a notification also has an attachment.
        if (mTitle.equals("Custom Notification")) {
            table.setVisibility(View.VISIBLE);
        } else {
            table.setVisibility(View.GONE);
        }
        mDescription = intent.getStringExtra("description");
        mAttachment = intent.getStringExtra("Attachment");
        if (!mAttachment.equals("") && mTitle.equals("Custom Notification")) {
            hintParent.setVisibility(View.VISIBLE);
        } else {
            hintParent.setVisibility(View.GONE);
        }
        mIcon = intent.getStringExtra("Image");
    }

    private void findId() {
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        image = (ImageView) findViewById(R.id.image);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        collapsingToolbarLayout=(CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        fab=(FloatingActionButton) findViewById(R.id.fab);
        parent=(CoordinatorLayout)findViewById(R.id.parent);
        table = (TableLayout) findViewById(R.id.table);
        tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv3 = (TextView) findViewById(R.id.textView3);
        tv4 = (TextView) findViewById(R.id.textView4);
        tv5 = (TextView) findViewById(R.id.textView5);
        TextHint = (TextView) findViewById(R.id.texthint);
        // The blink animation is attached to the hint text here, so it runs whenever the hint is
        // visible.
        myAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
        TextHint.setAnimation(myAnim);
        hintParent = (RelativeLayout) findViewById(R.id.hintParent);
        progress_circular = (ProgressBar) findViewById(R.id.progress_circular);
    }

    /**
     * Runs after a successful connect: it downloads the attachment into the local folder on a
     * worker thread, then opens it or reports failure on the UI thread.
     */
    class DownloadAnsy extends AsyncTask<Void, Void, String> {
        Context context;
        private DownloadAnsy(Context context){
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            progress_circular.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Remote files are looked up under /Attachment/Notice/ by the same name they will have
            // locally.
            String s = "/Attachment/Notice/" + mAttachment;
            fileList = ftpclient.ftpPrintFilesList(s);
            handler.sendEmptyMessage(1);
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard, "EvvaRo Document");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // mFile is the local destination and is kept as a field so that onPostExecute can
            // delete it if the download fails.
            mFile = new File(dir,
                    mAttachment);
            File file = new File(dir + "/" + mAttachment);
            mFile.getPath();
            // The boolean download result is returned as the string "true" or "false" for
            // onPostExecute to test.
            return String.valueOf(ftpclient.ftpDownload("/Attachment/Notice/" + mAttachment, mFile.getPath()));
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);
            progress_circular.setVisibility(View.GONE);
            // On "false" any partly written file is deleted and the user is alerted; any other
            // result opens the PDF.
            if (file.equals("false")) {
                if (mFile != null) {
                    mFile.delete();
                }
                CommonMethod.showAlert("Unable to open the pdf. Try again", NotificationDetailActivity.this);
            } else {
                LoadPdf(context);
            }
        }
    }
}
