/*
 * Shows one live shipment's header counts and party name, taken from the launching Intent, along
 * with its fields and per-step dates and statuses, fetched by two Retrofit requests keyed by
 * mRefCode. The first response stores the reference number in mRef_ins, which drives a third
 * request for step notifications. Each notification header that matches a step label read from the
 * layout puts a red dot on that step's status row, and a background GET then reports the job steps
 * to the server. A dialog posts a free-text instruction as another background GET. Views must be
 * bound before label texts are read.
 */
package com.evvaro.india.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Fragment.LiveShipmentFragment;
import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * These annotations only silence lint and deprecation warnings for the whole activity and change
 * no runtime behavior.
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "SimpleDateFormat", "ServiceCast" })
public class Live_Shipment_DetailActivity extends AppCompatActivity  {
	// Root for the RestClient calls and for the URLs built by hand in both AsyncTask classes;
	// every request on this screen goes to this host.
	private static final String BASE_URL = "http://shipment-api.example";

	// Public static so other classes can read them; in this class feedback_check and dialog_check
	// are only ever set to true, and live_shipment_Detail is never assigned.
	public static boolean feedback_check, live_shipment_Detail, dialog_check;
	// Assigned each time the instruction dialog is built, so it stays null until dialogDeviceName
	// runs; validateFeedbackMessage dereferences it and must not run before that.
	private EditText editTextIns;
	// getData overwrites these from Intent extras, and a missing extra becomes null, so setData
	// would print for example "Import null".
	private String mImportNumber="",mTotalNumber,mTotal="",mPartyName="";
	Button btn_CallLog, btn_transport;
	Button btn_Feedback, btn_Done, btn_reload,btn_addIns;
	// findId hides every dot image and nothing here shows them again; step markers are drawn as
	// compound drawables on the status TextViews instead.
	ImageView img_Booking, img_So, img_WH, img_EtdPol, img_EtdDis, img_EtdDelv, img_DoIssued, img_BEFilled,
			img_BEAssessed, img_DutyDeposited, img_BEOutOfCharge,
			img_Transportation;
	private GifTextView gifImageView;

	// Each step has three views: a label (whose text doubles as the notification key), a date and
	// a status; the id-to-field pairing in findId must be kept in step.
	private TextView txt_total_job, txt_Import, txt_Export, txt_PartyName, txt_Mode, txt_Exim, txt_Pol, txt_Pod,
			txt_Docket, txt_ref, txt_Item, txt_ActivityStartDate,
			txt_Booking,txt_BookingDate, txt_BookingStatus,
			txt_So,txt_SoDate, txt_SoStatus,
			txt_WH,txt_WHDate, txt_WHStatus,
			txt_EtdPol,txt_EtdPolDate, txt_EtdPolStatus,
			txt_EtdDis,txt_EtdDisDate, txt_EtdDisStatus,
			txt_EtdDelv,txt_EtdDelvDate, txt_EtdDelvStatus,
			txt_DoIssued,txt_DoIssuedDate, txt_DoIssuedStatus,
			txt_BEFilled,txt_BEFilledDate, txt_BEFilledStatus,
			txt_BEAssessed,txt_BEAssessedDate, txt_BEAssessedStatus,
			txt_DutyDeposited,txt_DutyDepositedDate, txt_DutyDepositedStatus,
			txt_BEOutOfCharge,txt_BEOutOfChargeDate, txt_BEOutOfChargeStatus,
			txt_Transportation,txt_TransportationDate,txt_TransportationStatus;

	// Error panel; shown whenever a request fails or returns no body, hidden again when the first
	// or notification request starts.
	RelativeLayout lay_net;
	// Static, so the last loaded response outlives this activity instance and is visible to other
	// classes; the button handlers read element 0 of the first list.
	public static List<LiveShipmentModel.CargoBean> list_live_shipment_detail_NotificationDot;
	public static List<LiveShipmentModel.CargoBean> list_live_shipment_detail_first;
	public static List<LiveShipmentModel.CargoBean> list_live_shipment_detail_Second;
	TextInputLayout inputLayoutIns;
	Toolbar toolbar;
	// Filled from the step label texts in getData and compared with notification headers, so
	// changing a label string in the layout changes which notifications match.
	String mBooking, mSo, mWH, mEtdPol, mEtdDis, mEtdDelv, mDoIssued, mBEFilled, mBEAssessed, mDutyDeposited,
			mBEOutOfCharge, mTransportation;
	// Instruction text, written by the dialog's Save button and read by sendInformationOnServer on
	// its background thread, so it must be set before execute is called.
	private String mIns;

	private String mRefCode,mExportNumber;

	// Empty defaults are replaced as soon as the second response arrives; a field left null by the
	// response makes the later equals check throw.
	private String mBookingDate="",mBookingStatus="",mSoDate="",
			mSoStatus,mWHDate="",mWHStatus="",mEtdPolDate="",
			mEtdPolStatus,mEtdDisDate="",mEtdDisStatus="",
			mEtdDelvDate="",mEtdDelvStatus="",mDoIssuedStatus="",
			mDoIssuedDate="",mBEFilledDate="",mBEFilledStatus="",
			mBEAssessedDate="",mBEAssessedStatus="",mDutyDepositedDate="",mDutyDepositedStatus="",
			mBEOutOfChargeDate="",mBEOutOfChargeStatus,mTransportationDate="",mTransportationStatus;
	// Reference number from the first response; null until that response succeeds, and parsed with
	// Double.valueOf by the notification request and both background tasks.
	String mRef_ins;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before Init, because every step of Init looks up views by
		// id.
		setContentView(R.layout.activity_live__shipment__detail);
		Init();
	}

	// The order matters: getData reads label text from views that findId binds, and setData starts
	// requests whose callbacks write into those views.
	private void Init() {
		findId();
		getData();
		setData();
		setListner();
	}

	private void findId() {
		lay_net = (RelativeLayout) findViewById(R.id.lay_parent);
		// Hidden at start so the error panel appears only after a request fails.
		lay_net.setVisibility(View.GONE);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		btn_addIns = (Button) findViewById(R.id.btn_addIns);
		btn_transport = (Button) findViewById(R.id.btn_transport);
		txt_total_job = (TextView) findViewById(R.id.mTotalJobs);
		txt_Import = (TextView) findViewById(R.id.mImport);
		txt_Export = (TextView) findViewById(R.id.mExport);
		txt_PartyName = (TextView) findViewById(R.id.partyname);
		txt_Mode = (TextView) findViewById(R.id.mode);
		txt_Exim = (TextView) findViewById(R.id.exim);
		txt_Pod = (TextView) findViewById(R.id.pod);
		txt_Pol = (TextView) findViewById(R.id.pol);
		txt_Docket = (TextView) findViewById(R.id.docket);
		txt_ref = (TextView) findViewById(R.id.ref);
		txt_Item = (TextView) findViewById(R.id.item);
		txt_ActivityStartDate = (TextView) findViewById(R.id.activity_date);

		txt_BookingDate = (TextView) findViewById(R.id.bookingDate);
		txt_BookingStatus = (TextView) findViewById(R.id.bookingStatus);
		txt_SoDate = (TextView) findViewById(R.id.sodtDate);
		txt_SoStatus = (TextView) findViewById(R.id.sodtStatus);
		txt_WHDate = (TextView) findViewById(R.id.whDate);
		txt_WHStatus = (TextView) findViewById(R.id.whStatus);
		txt_EtdPolDate = (TextView) findViewById(R.id.etdPolDate);
		txt_EtdPolStatus = (TextView) findViewById(R.id.etdPolStatus);
		txt_EtdDisDate = (TextView) findViewById(R.id.etdDiscDate);
		txt_EtdDisStatus = (TextView) findViewById(R.id.etdDiscStatus);
		txt_EtdDelvDate = (TextView) findViewById(R.id.etdDelvDate);
		txt_EtdDelvStatus = (TextView) findViewById(R.id.etdDelvStatus);
		txt_DoIssuedDate = (TextView) findViewById(R.id.DoIssuedDate);
		txt_DoIssuedStatus = (TextView) findViewById(R.id.DoIssuedStatus);
		txt_BEFilledDate = (TextView) findViewById(R.id.BEFilledDate);
		txt_BEFilledStatus = (TextView) findViewById(R.id.BEFilledStatus);
		txt_BEAssessedDate = (TextView) findViewById(R.id.BEAssessedDate);
		txt_BEAssessedStatus = (TextView) findViewById(R.id.BEAssessedStatus);
		txt_DutyDepositedDate = (TextView) findViewById(R.id.DutyDepositedDate);
		txt_DutyDepositedStatus = (TextView) findViewById(R.id.DutyDepositedStatus);
		txt_BEOutOfChargeDate = (TextView) findViewById(R.id.BEOutOfChargeDate);
		txt_BEOutOfChargeStatus = (TextView) findViewById(R.id.BEOutOfChargeStatus);
		txt_TransportationDate = (TextView) findViewById(R.id.TransportationDate);
		txt_TransportationStatus = (TextView) findViewById(R.id.TransportationStatus);


		txt_Booking = (TextView) findViewById(R.id.booking);
		// Clears any left, top, right or bottom drawable on each step label, so the only markers
		// on screen are the red dots later added to the status views.
		txt_Booking.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_So = (TextView) findViewById(R.id.sodt);
		txt_So.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_WH = (TextView) findViewById(R.id.wh);
		txt_WH.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_EtdPol = (TextView) findViewById(R.id.etdPol);
		txt_EtdPol.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_EtdDis = (TextView) findViewById(R.id.etdDisc);
		txt_EtdDis.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_EtdDelv = (TextView) findViewById(R.id.etdDelv);
		txt_EtdDelv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_DoIssued = (TextView) findViewById(R.id.DoIssued);
		txt_DoIssued.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_BEFilled = (TextView) findViewById(R.id.BEFilled);
		txt_BEFilled.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_BEAssessed = (TextView) findViewById(R.id.BEAssessed);
		txt_BEAssessed.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_DutyDeposited = (TextView) findViewById(R.id.DutyDeposited);
		txt_DutyDeposited.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_BEOutOfCharge = (TextView) findViewById(R.id.BEOutOfCharge);
		txt_BEOutOfCharge.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		txt_Transportation = (TextView) findViewById(R.id.Transportation);
		txt_Transportation.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

		img_Booking = (ImageView) findViewById(R.id.booking_dot);
		// Each of the twelve dot images is hidden here, right after lookup.
		img_Booking.setVisibility(View.GONE);
		img_So = (ImageView) findViewById(R.id.sodt_dot);
		img_So.setVisibility(View.GONE);
		img_WH = (ImageView) findViewById(R.id.wh_dot);
		img_WH.setVisibility(View.GONE);
		img_EtdPol = (ImageView) findViewById(R.id.etdPol_dot);
		img_EtdPol.setVisibility(View.GONE);
		img_EtdDis = (ImageView) findViewById(R.id.etdDisc_dot);
		img_EtdDis.setVisibility(View.GONE);
		img_EtdDelv = (ImageView) findViewById(R.id.etdDelv_dot);
		img_EtdDelv.setVisibility(View.GONE);
		img_DoIssued = (ImageView) findViewById(R.id.doIssued_dot);
		img_DoIssued.setVisibility(View.GONE);
		img_BEFilled = (ImageView) findViewById(R.id.BEFilled_dot);
		img_BEFilled.setVisibility(View.GONE);
		img_BEAssessed = (ImageView) findViewById(R.id.BEAssessed_dot);
		img_BEAssessed.setVisibility(View.GONE);
		img_DutyDeposited = (ImageView) findViewById(R.id.DutyDeposited_dot);
		img_DutyDeposited.setVisibility(View.GONE);
		img_BEOutOfCharge = (ImageView) findViewById(R.id.BEOutOfCharge_dot);
		img_BEOutOfCharge.setVisibility(View.GONE);
		img_Transportation = (ImageView) findViewById(R.id.Transportation_dot);
		img_Transportation.setVisibility(View.GONE);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		btn_Done = (Button) findViewById(R.id.btn_done);
		btn_Feedback = (Button) findViewById(R.id.btn_feedback);
		btn_CallLog = (Button) findViewById(R.id.btn_dispatch);

		// Loading indicator: each request shows it when it starts and hides it when it finishes.
		// The first and second requests run at once, so whichever finishes first hides it.
		gifImageView = (GifTextView) findViewById(R.id.GifImageView);

	}

	// Captures the step label strings before any request can change the views, then reads the
	// header values passed by the launching screen.
	private void getData() {
		mBooking = txt_Booking.getText().toString();
		mSo = txt_So.getText().toString();
		mWH = txt_WH.getText().toString();
		mEtdPol = txt_EtdPol.getText().toString();
		mEtdDis = txt_EtdDis.getText().toString();
		mEtdDelv = txt_EtdDelv.getText().toString();
		mDoIssued = txt_DoIssued.getText().toString();
		mBEFilled = txt_BEFilled.getText().toString();
		mBEAssessed = txt_BEAssessed.getText().toString();
		mDutyDeposited = txt_DutyDeposited.getText().toString();
		mBEOutOfCharge = txt_BEOutOfCharge.getText().toString();
		mTransportation = txt_Transportation.getText().toString();

		// Extras are read by key; an absent key yields null rather than an exception.
		Intent i = getIntent();
		mRefCode = i.getStringExtra("mRefCode");
		mTotalNumber = i.getStringExtra("mTotalNumber");
		mImportNumber = i.getStringExtra("mImportNumber");

		mExportNumber = i.getStringExtra("mExportNumber");
		mPartyName = i.getStringExtra("mPartyName");

		// The toolbar must be installed as the action bar first, or getSupportActionBar returns
		// null and setTitle throws.
		setSupportActionBar(toolbar);
		//noinspection ConstantConditions
		getSupportActionBar().setTitle("Live Shipment Detail");

	}

	// Runs the same validation as the text watcher; its only visible effect is the error state of
	// inputLayoutIns.
	private void submitForm() {
		// validate fields
		if (!validateFeedbackMessage()) {
			return;
		}
	}
	// Returns false and shows an error for empty trimmed text or text longer than 250 characters;
	// otherwise clears the error. Reads editTextIns, so the dialog must exist.
	private boolean validateFeedbackMessage() {
		mIns = editTextIns.getText().toString().trim();
		if (mIns.isEmpty()) {
			inputLayoutIns.setError("Please write your instruction");
			return false;
		}
		// The limit counts characters after trim, not words: 250 characters pass and 251 fail.
		if (mIns.length() > 250) {
			inputLayoutIns.setError("Maximum Limit is 250 words");
			return false;
		}
		// Disabling the error both hides the message and drops the space reserved for it.
		inputLayoutIns.setErrorEnabled(false);
		return true;
	}
	// Fills the header from the Intent values, then starts loading; with mTotalNumber "12" the
	// first line reads "Total Jobs 12".
	private void setData() {

		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		txt_total_job.setText("Total Jobs " + mTotalNumber);
		txt_Import.setText("Import " + mImportNumber);
		txt_Export.setText("Export " + mExportNumber);
		txt_PartyName.setText(mPartyName);

		gifImageView.setVisibility(View.GONE);

		// Also called by the reload button, so a reload repeats exactly the initial load.
		refreshItems();
	}
	// Both requests are enqueued at once and may finish in either order; the notification request
	// is started only by the first one's callback, because it needs mRef_ins.
	private void refreshItems() {
		getLiveShipmentDetailFirst();
		getLiveShipmentDetailSecond();
		onItemsLoadComplete();
	}
	private void setListner() {
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btn_CallLog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(Live_Shipment_DetailActivity.this, CallLogView.class);
				// Reads SO from the first list, so this throws if the first request has not yet
				// returned a non-empty list.
				i.putExtra("mJobNumber", list_live_shipment_detail_first.get(0).getSO());
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);

			}
		});
		btn_Feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Set before starting FeedBackActivity, and never cleared here.
				feedback_check = true;
				String docket = list_live_shipment_detail_first.get(0).getrefno();
				final Intent intent = new Intent(Live_Shipment_DetailActivity.this, FeedBackActivity.class);
				// Docket and reference number go through CommonMethod storage instead of Intent
				// extras; mRef_ins is null if the first request never succeeded.
				CommonMethod.saveDocket(Live_Shipment_DetailActivity.this, docket);
				CommonMethod.saveRef_ins(Live_Shipment_DetailActivity.this, mRef_ins);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);

			}
		});
		btn_Done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing first and clearing the fragment flag afterwards still works, because
				// finish only schedules the close and the rest of this method runs.
				onBackPressed();

				LiveShipmentFragment.check_reload_liveShipment = false;
			}
		});

		btn_reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a connection it shows an alert and starts no request, so the error panel
				// stays visible.
				if (CommonMethod.isOnline(Live_Shipment_DetailActivity.this)) {
					refreshItems();
				} else {
					CommonMethod.showAlert(getString(R.string.err_no_connection), Live_Shipment_DetailActivity.this);
				}
			}
		});
		btn_addIns.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the instruction dialog, which builds new input views each time.
				dialogDeviceName();

			}
		});
		btn_transport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		// finish is called explicitly before the default back handling, so the activity closes
		// even when the default path would not finish it.
		finish();
		super.onBackPressed();
	}

	// Third request, started only from the first request's success callback once mRef_ins is
	// known; it marks steps that have notifications and then reports them to the server.
	private void getLiveShipmentNew() {


		gifImageView.setVisibility(View.VISIBLE);
		lay_net.setVisibility(View.GONE);
		RestClient restClient = new RestClient(BASE_URL);

		// Double.valueOf turns a refno of "1234" into 1234.0; a null or non-numeric refno throws
		// here, inside the first request's try block, so no request is sent.
		Call<LiveShipmentModel> loginResponseCall = restClient.getApiService().GetLiveShipmentNotificationDot(
				CommonMethod.getSerialNumber(Live_Shipment_DetailActivity.this), Double.valueOf(mRef_ins));

		loginResponseCall.enqueue(new Callback<LiveShipmentModel>() {
			@Override
			public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {

				try {
					if (response.body() != null) {
						gifImageView.setVisibility(View.GONE);
						list_live_shipment_detail_NotificationDot = response.body().getCargo();
						// Every notification is checked against all twelve labels, so one header
						// can mark several steps and repeated headers just set the same dot again.
						for (int i = 0; i < list_live_shipment_detail_NotificationDot.size(); i++) {

							// A null header throws at toString, which jumps to the catch below,
							// skipping the rest of the loop and the server update.
							String header = list_live_shipment_detail_NotificationDot.get(i).getHeader().toString();


							// Exact, case-sensitive match against the label text captured in
							// getData; the dot goes on the left of the status view.
							if (header.equals(mBooking)) {

								txt_BookingStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mSo)) {

								txt_SoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mWH)) {

								txt_WHStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mEtdPol)) {

								txt_EtdPolStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mEtdDis)) {

								txt_EtdDisStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mEtdDelv)) {

								txt_EtdDelvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mDoIssued)) {

								txt_DoIssuedStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mBEFilled)) {

								txt_BEFilledStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mBEAssessed)) {

								txt_BEAssessedStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mDutyDeposited)) {

								txt_DutyDepositedStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mBEOutOfCharge)) {

								txt_BEOutOfChargeStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}
							if (header.equals(mTransportation)) {

								txt_TransportationStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red,0,0,0);}


						}
						// Fired only after every notification has been applied, once per
						// successful response.
						new sendInformationOnServerNotificationUpdate().execute();

					} else {
						// Retrofit returns a null body for non-2xx responses, so those show the
						// error panel just like a network failure.
						gifImageView.setVisibility(View.GONE);
						lay_net.setVisibility(View.VISIBLE);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Network or conversion failure: only the indicator and the error panel change, and no
			// dots are drawn.
			@Override
			public void onFailure(Call<LiveShipmentModel> call, Throwable t) {
				try {

					gifImageView.setVisibility(View.GONE);
					lay_net.setVisibility(View.VISIBLE);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	// Loads the shipment header fields for mRefCode; on success it records mRef_ins and chains
	// getLiveShipmentNew.
	private void getLiveShipmentDetailFirst() {


		gifImageView.setVisibility(View.VISIBLE);
		lay_net.setVisibility(View.GONE);
		RestClient restClient = new RestClient(BASE_URL);

		Call<LiveShipmentModel> loginResponseCall = restClient.getApiService().GetLiveShipmentFirst(mRefCode);

		loginResponseCall.enqueue(new Callback<LiveShipmentModel>() {
			@Override
			public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {

				try {
					if (response.body() != null) {
						gifImageView.setVisibility(View.GONE);
						// Only element 0 is used; an empty list throws IndexOutOfBoundsException,
						// which the catch swallows after the indicator is already hidden, so
						// neither data nor error panel appears.
						list_live_shipment_detail_first = response.body().getCargo();

						// Must be stored before getLiveShipmentNew runs, because that request and
						// its follow-up parse this value.
						mRef_ins = list_live_shipment_detail_first.get(0).getrefno();
						txt_Mode.setText(list_live_shipment_detail_first.get(0).getMode());

						txt_Exim.setText(list_live_shipment_detail_first.get(0).getExim());
						txt_Pol.setText(list_live_shipment_detail_first.get(0).getFport());
						txt_Pod.setText(list_live_shipment_detail_first.get(0).getToport());
						txt_Docket.setText(list_live_shipment_detail_first.get(0).getSO());
						txt_ref.setText(list_live_shipment_detail_first.get(0).getPref());
						txt_Item.setText(list_live_shipment_detail_first.get(0).getItems());
						txt_ActivityStartDate.setText(list_live_shipment_detail_first.get(0).getRecTimeStamp());

						// Called from inside this try block, so an exception thrown while building
						// the notification request is caught here.
						getLiveShipmentNew();

					} else {
						gifImageView.setVisibility(View.GONE);
						lay_net.setVisibility(View.VISIBLE);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<LiveShipmentModel> call, Throwable t) {
				try {

					gifImageView.setVisibility(View.GONE);
					lay_net.setVisibility(View.VISIBLE);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	// Loads the per-step dates and status codes for mRefCode and writes them into the date and
	// status views.
	private void getLiveShipmentDetailSecond() {

		gifImageView.setVisibility(View.VISIBLE);

		RestClient restClient = new RestClient(BASE_URL);

		Call<LiveShipmentModel> loginResponseCall = restClient.getApiService().GetLiveShipmentSecond(mRefCode);

		loginResponseCall.enqueue(new Callback<LiveShipmentModel>() {
			@Override
			public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {

				try {
					if (response.body() != null) {
						gifImageView.setVisibility(View.GONE);
						list_live_shipment_detail_Second = response.body().getCargo();

						// All step values come from element 0 of the response, so only the first
						// cargo entry is shown.
						mBookingDate = list_live_shipment_detail_Second.get(0).getBookingdate();
						mBookingStatus = list_live_shipment_detail_Second.get(0).getBookingdateStatus();
						mSoDate = list_live_shipment_detail_Second.get(0).getSoDate();
						mSoStatus = list_live_shipment_detail_Second.get(0).getSo();


						mWHDate = list_live_shipment_detail_Second.get(0).getEtawhdate();
						mWHStatus = list_live_shipment_detail_Second.get(0).getEtawhdateStatus();
						mEtdPolDate = list_live_shipment_detail_Second.get(0).getEdtpol();
						mEtdPolStatus = list_live_shipment_detail_Second.get(0).getEdtpolStatus();
						mEtdDisDate = list_live_shipment_detail_Second.get(0).getEtapodisDate();
						mEtdDisStatus = list_live_shipment_detail_Second.get(0).getEtapodisStatus();

						mEtdDelvDate = list_live_shipment_detail_Second.get(0).getEtapod();
						mEtdDelvStatus = list_live_shipment_detail_Second.get(0).getPre();
						mDoIssuedDate = list_live_shipment_detail_Second.get(0).getDoissue();
						mDoIssuedStatus = list_live_shipment_detail_Second.get(0).getDoissueStatus();




						mBEFilledDate = list_live_shipment_detail_Second.get(0).getBefiled();
						mBEFilledStatus = list_live_shipment_detail_Second.get(0).getBefiledStatus();
						mBEAssessedDate = list_live_shipment_detail_Second.get(0).getBeassess();
						mBEAssessedStatus = list_live_shipment_detail_Second.get(0).getBeassessStatus();
						mDutyDepositedDate = list_live_shipment_detail_Second.get(0).getDutydeposit();
						mDutyDepositedStatus = list_live_shipment_detail_Second.get(0).getDutydepositStatus();
						mBEOutOfChargeDate = list_live_shipment_detail_Second.get(0).getShipmentoc();
						mBEOutOfChargeStatus = list_live_shipment_detail_Second.get(0).getShipmentocStatus();
						mTransportationDate = list_live_shipment_detail_Second.get(0).getTranported();
						mTransportationStatus = list_live_shipment_detail_Second.get(0).getTranportedStatus();




						// Status codes become display text: "N" gives "Not Appl", "S" gives
						// "Scheduled", "Y" gives "Completed"; any other code is shown as received.
						// A null code throws, and the catch skips every later step.
						if(mBookingStatus.equals("N")){
							mBookingStatus ="Not Appl";
						}else if(mBookingStatus.equals("S")){
							mBookingStatus ="Scheduled";
						}else if(mBookingStatus.equals("Y")){
							mBookingStatus ="Completed";
							// Only completed steps get black text on both status and date; other
							// steps keep the layout's color.
							txt_BookingStatus.setTextColor(Color.BLACK);
							txt_BookingDate.setTextColor(Color.BLACK);
						}

						if(mSoStatus.equals("N")){
							mSoStatus ="Not Appl";
						}else if(mSoStatus.equals("S")){
							mSoStatus ="Scheduled";
						}else if(mSoStatus.equals("Y")){
							mSoStatus ="Completed";
							txt_SoStatus.setTextColor(Color.BLACK);
							txt_SoDate.setTextColor(Color.BLACK);
						}

						if(mWHStatus.equals("N")){
							mWHStatus ="Not Appl";
						}else if(mWHStatus.equals("S")){
							mWHStatus ="Scheduled";
						}else if(mWHStatus.equals("Y")){
							mWHStatus ="Completed";
							txt_WHStatus.setTextColor(Color.BLACK);
							txt_WHDate.setTextColor(Color.BLACK);
						}

						if(mEtdPolStatus.equals("N")){
							mEtdPolStatus ="Not Appl";
						}else if(mEtdPolStatus.equals("S")){
							mEtdPolStatus ="Scheduled";
						}else if(mEtdPolStatus.equals("Y")){
							mEtdPolStatus ="Completed";
							txt_EtdPolStatus.setTextColor(Color.BLACK);
							txt_EtdPolDate.setTextColor(Color.BLACK);
						}

						if(mEtdDisStatus.equals("N")){
							mEtdDisStatus ="Not Appl";
						}else if(mEtdDisStatus.equals("S")){
							mEtdDisStatus ="Scheduled";
						}else if(mEtdDisStatus.equals("Y")){
							mEtdDisStatus ="Completed";
							txt_EtdDisStatus.setTextColor(Color.BLACK);
							txt_EtdDisDate.setTextColor(Color.BLACK);
						}

						if(mEtdDelvStatus.equals("N")){
							mEtdDelvStatus ="Not Appl";
						}else if(mEtdDelvStatus.equals("S")){
							mEtdDelvStatus ="Scheduled";
						}else if(mEtdDelvStatus.equals("Y")){
							mEtdDelvStatus ="Completed";
							txt_EtdDelvStatus.setTextColor(Color.BLACK);
							txt_EtdDelvDate.setTextColor(Color.BLACK);
						}

						if(mDoIssuedStatus.equals("N")){
							mDoIssuedStatus ="Not Appl";
						}else if(mDoIssuedStatus.equals("S")){
							mDoIssuedStatus ="Scheduled";
						}else if(mDoIssuedStatus.equals("Y")){
							mDoIssuedStatus ="Completed";
							txt_DoIssuedStatus.setTextColor(Color.BLACK);
							txt_DoIssuedDate.setTextColor(Color.BLACK);
						}

						if(mBEFilledStatus.equals("N")){
							mBEFilledStatus ="Not Appl";
						}else if(mBEFilledStatus.equals("S")){
							mBEFilledStatus ="Scheduled";
						}else if(mBEFilledStatus.equals("Y")){
							mBEFilledStatus ="Completed";
							txt_BEFilledStatus.setTextColor(Color.BLACK);
							txt_BEFilledDate.setTextColor(Color.BLACK);
						}

						if(mBEAssessedStatus.equals("N")){
							mBEAssessedStatus ="Not Appl";
						}else if(mBEAssessedStatus.equals("S")){
							mBEAssessedStatus ="Scheduled";
						}else if(mBEAssessedStatus.equals("Y")){
							mBEAssessedStatus ="Completed";
							txt_BEAssessedStatus.setTextColor(Color.BLACK);
							txt_BEAssessedDate.setTextColor(Color.BLACK);
						}

						if(mDutyDepositedStatus.equals("N")){
							mDutyDepositedStatus ="Not Appl";
						}else if(mDutyDepositedStatus.equals("S")){
							mDutyDepositedStatus ="Scheduled";
						}else if(mDutyDepositedStatus.equals("Y")){
							mDutyDepositedStatus ="Completed";
							txt_DutyDepositedStatus.setTextColor(Color.BLACK);
							txt_DutyDepositedDate.setTextColor(Color.BLACK);
						}

						if(mBEOutOfChargeStatus.equals("N")){
							mBEOutOfChargeStatus ="Not Appl";
						}else if(mBEOutOfChargeStatus.equals("S")){
							mBEOutOfChargeStatus ="Scheduled";
						}else if(mBEOutOfChargeStatus.equals("Y")){
							mBEOutOfChargeStatus ="Completed";
							txt_BEOutOfChargeStatus.setTextColor(Color.BLACK);
							txt_BEOutOfChargeDate.setTextColor(Color.BLACK);
						}

						if(mTransportationStatus.equals("N")){
							mTransportationStatus="Not Appl";
						}else if(mTransportationStatus.equals("S")){
							mTransportationStatus="Scheduled";
						}else if(mTransportationStatus.equals("Y")){
							mTransportationStatus ="Completed";
							txt_TransportationStatus.setTextColor(Color.BLACK);
							txt_TransportationDate.setTextColor(Color.BLACK);
						}

						// The value "01 Jan 1900" is shown as an empty date, so a step carrying
						// that value displays only its status.
						if(mBookingDate.equals("01 Jan 1900")){
							mBookingDate="";
						}
						txt_BookingDate.setText(mBookingDate);
						txt_BookingStatus.setText(mBookingStatus);
						if(mSoDate.equals("01 Jan 1900")){
							mSoDate="";
						}
						txt_SoDate.setText(mSoDate);
						txt_SoStatus.setText(mSoStatus);

						if(mWHDate.equals("01 Jan 1900")){
							mWHDate="";
						}
						txt_WHDate.setText(mWHDate);
						txt_WHStatus.setText(mWHStatus);
						if(mEtdPolDate.equals("01 Jan 1900")){
							mEtdPolDate="";
						}
						txt_EtdPolDate.setText(mEtdPolDate);
						txt_EtdPolStatus.setText(mEtdPolStatus);
						if(mEtdDisDate.equals("01 Jan 1900")){
							mEtdDisDate="";
						}
						txt_EtdDisDate.setText(mEtdDisDate);
						txt_EtdDisStatus.setText(mEtdDisStatus);

						if(mEtdDelvDate.equals("01 Jan 1900")){
							mEtdDelvDate="";
						}
						txt_EtdDelvDate.setText(mEtdDelvDate);
						txt_EtdDelvStatus.setText(mEtdDelvStatus);

						// Here the status is set before the date, unlike the other steps; both
						// views are still filled from values already computed.
						txt_DoIssuedStatus.setText(mDoIssuedStatus);
						if(mDoIssuedDate.equals("01 Jan 1900")){
							mDoIssuedDate="";
						}
						txt_DoIssuedDate.setText(mDoIssuedDate);

						if(mBEFilledDate.equals("01 Jan 1900")){
							mBEFilledDate="";
						}
						txt_BEFilledDate.setText(mBEFilledDate);
						txt_BEFilledStatus.setText(mBEFilledStatus);
						if(mBEAssessedDate.equals("01 Jan 1900")){
							mBEAssessedDate="";
						}
						txt_BEAssessedDate.setText(mBEAssessedDate);
						txt_BEAssessedStatus.setText(mBEAssessedStatus);

						if(mDutyDepositedDate.equals("01 Jan 1900")){
							mDutyDepositedDate="";
						}
						txt_DutyDepositedDate.setText(mDutyDepositedDate);
						txt_DutyDepositedStatus.setText(mDutyDepositedStatus);
						if(mBEOutOfChargeDate.equals("01 Jan 1900")){
							mBEOutOfChargeDate="";
						}
						txt_BEOutOfChargeDate.setText(mBEOutOfChargeDate);
						txt_BEOutOfChargeStatus.setText(mBEOutOfChargeStatus);
						if(mTransportationDate.equals("01 Jan 1900")){
							mTransportationDate="";
						}
						txt_TransportationDate.setText(mTransportationDate);
						txt_TransportationStatus.setText(mTransportationStatus);


					} else {
						// Unlike the first request, a missing body here also shows a toast.
						Toast.makeText(Live_Shipment_DetailActivity.this,"Some Error Occurred",Toast.LENGTH_SHORT).show();
						gifImageView.setVisibility(View.GONE);
						lay_net.setVisibility(View.VISIBLE);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// The same toast, indicator and error panel as a missing body.
			@Override
			public void onFailure(Call<LiveShipmentModel> call, Throwable t) {
				try {

					Toast.makeText(Live_Shipment_DetailActivity.this,"Some Error Occurred",Toast.LENGTH_SHORT).show();
					gifImageView.setVisibility(View.GONE);
					lay_net.setVisibility(View.VISIBLE);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	// Builds the "Add Instruction" dialog with a fresh layout and wires its buttons after show, so
	// Save can keep the dialog open when the input is empty.
	private void dialogDeviceName() {

		final LinearLayout layout = new LinearLayout(Live_Shipment_DetailActivity.this);
		// Passing layout as root attaches the inflated views to it, and that container becomes the
		// dialog view.
		final View objectHolder = LayoutInflater.from(this).inflate(R.layout.add_instruction, layout);

		inputLayoutIns = (TextInputLayout) objectHolder.findViewById(R.id.inputLayoutIns);
		editTextIns = (EditText) objectHolder.findViewById(R.id.customFeedback);
		// The watcher revalidates on every edit, so an error appears as soon as the text becomes
		// empty or exceeds 250 characters.
		editTextIns.addTextChangedListener(new MyTextWatcher(editTextIns));
		final AlertDialog d = new AlertDialog.Builder(this)
				.setTitle("Add Instruction")
				.setPositiveButton("Save", null)
				.setNegativeButton("Cancel", null)
				.setView(layout)
				.create();
		// Resize mode shrinks the dialog window when the keyboard opens instead of letting the
		// keyboard cover the input.
		d.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		d.show();

		// getButton returns null until the dialog is shown, so these listeners are attached only
		// after show.
		Button negativeButton = d.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				d.dismiss();
				try {

					InputMethodManager imm = (InputMethodManager) Live_Shipment_DetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can be null here; the resulting exception is caught and the
					// keyboard stays as it is.
					imm.hideSoftInputFromWindow(Live_Shipment_DetailActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
				}


			}
		});

		Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Looks up the same views again from objectHolder, so the fields point at this
				// dialog's inputs even if another dialog was opened since.
				inputLayoutIns = (TextInputLayout) objectHolder.findViewById(R.id.inputLayoutIns);
				editTextIns = (EditText) objectHolder.findViewById(R.id.customFeedback);
				mIns = editTextIns.getText().toString().trim();
				// Save checks only for empty text; returning without dismiss leaves the dialog
				// open with the error shown.
				if (mIns.length() == 0) {
					dialog_check = true;
					inputLayoutIns.setError("Please write your instruction");
					return;
				} else {
					// The task reads mIns, which is already set on the line above, and the dialog
					// closes without waiting for the server reply.
					new sendInformationOnServer().execute();
					d.dismiss();
					try {

						InputMethodManager imm = (InputMethodManager) Live_Shipment_DetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
					} catch (Exception e) {
					}
				}
			}
		});
	}
	// Ties validation to one view: afterTextChanged runs validateFeedbackMessage only when the
	// watched view has the customFeedback id.
	public class MyTextWatcher implements TextWatcher {

		private View view;

		private MyTextWatcher(View view) {
			this.view = view;
		}

		public void afterTextChanged(Editable editable) {
			// Switching on the view id lets one watcher class serve several inputs; only
			// customFeedback has a case.
			switch (view.getId()) {
				case R.id.customFeedback:
					validateFeedbackMessage();
					break;

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {


			// Logs the new length, the text itself, and the start, before and count values of each
			// edit under the tag "CountNumber".
			Log.d("CountNumber", String.valueOf(s.length() + " " + s + " " + start + " " + before + " " + count));
			if (s.length() > 0) {
				s.length();
			}



		}

	}
	// Sends the instruction in mIns for job mRef_ins, with the stored user name, as a GET, and
	// reports the outcome through an alert or a toast.
	@SuppressLint("StaticFieldLeak")
	private class sendInformationOnServer extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String response = null;

			try {


				// With mRef_ins "1234" and text "a b", the query becomes
				// jobcode=1234.0&comments=a+b, because URLEncoder encodes spaces as plus signs.
				String url = BASE_URL + "/Service.asmx/FeedBackJob?jobcode=" + Double.valueOf(mRef_ins)
						+"&comments="+ URLEncoder.encode(mIns, "UTF-8")
						+"&UserName="+ CommonMethod.getUsername(Live_Shipment_DetailActivity.this);

				// Runs on the background thread; any exception leaves response null.
				response = CustomHttpClient.executeHttpGet(url);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null after any failure, which onPostExecute treats as an error.
			return response;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String status = null;

			try {
				// A null or non-JSON result throws here; the empty catch leaves status null, which
				// leads to the failure toast.
				JSONObject jObj = new JSONObject(result);
				status = jObj.getString("Remarks");

			} catch (Exception e) {


			}
			try {

				// Success means a Remarks field equal to "Complete", ignoring case; any other
				// value, or no such field, counts as a failure.
				if (status != null && status.equalsIgnoreCase("Complete")) {
					CommonMethod.showAlert("Your feedback/suggestion/instruction is successfully updated.\nthanks for the same", Live_Shipment_DetailActivity.this);


				} else {
					Toast.makeText(Live_Shipment_DetailActivity.this, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				Toast.makeText(Live_Shipment_DetailActivity.this, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();

			}

		}
	}
	// Reports job steps to the server using the device serial (sent as ICCID) and the job code,
	// after notifications have been applied on screen.
	@SuppressLint("StaticFieldLeak")
	private class sendInformationOnServerNotificationUpdate extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String response = null;

			try {


				// With mRef_ins "1234" the job code is sent as JobCode=1234.0; the serial comes
				// from CommonMethod.getSerialNumber.
				String url = BASE_URL + "/Service.asmx/Job_StepUpdate?ICCID=" + CommonMethod.getSerialNumber(Live_Shipment_DetailActivity.this) + "&JobCode=" + Double.valueOf(mRef_ins);

				response = CustomHttpClient.executeHttpGet(url);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}


		@Override
		protected void onPostExecute(String result) {
			// The server reply is not read, so a failed update does not change the screen.
			super.onPostExecute(result);
		}
	}
	// Called at the end of refreshItems right after both requests are enqueued, so it runs before
	// any response arrives.
	private void onItemsLoadComplete() {


	}
}
