/*
 * Declares the app's remote calls as a Retrofit interface: each method maps to one GET under
 * /Service.asmx, sends its arguments as query parameters named by @Query, and returns an
 * unexecuted Call whose body is converted into one of the Pozo model classes. Several endpoints
 * share one model type, so that model's rows carry the union of the fields those endpoints use.
 * Nothing is sent until a caller executes or enqueues the Call, and each Call can run only once,
 * so clone it to repeat a request.
 */
package com.evvaro.india.Utility;

import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.Pozo.AttandanceModel;
import com.evvaro.india.Pozo.CalendarModel;
import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.Pozo.CallLogViewModel;
import com.evvaro.india.Pozo.DashboardModel;
import com.evvaro.india.Pozo.ExpenseModel;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.Pozo.OtpModel;
import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.Pozo.PortModel;
import com.evvaro.india.Pozo.SplashModel;
import com.evvaro.india.Pozo.TruckingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it from the root of the base URL's host and
 * drops any path segment in the base URL. BASE_URL_MAIN is an implicit public static final
 * constant of the interface.
 */
public interface APIServices {

    //Splash Activity And General
    String BASE_URL_MAIN = "https://api.service.example";

    //Splash Screen
    @GET("/Service.asmx/CheckSerial")
    Call<SplashModel> CheckSerialNumber(@Query("SerialNo") String SerialNo);

    //Dashboard Tab
    @GET("/Service.asmx/TabRights")
    Call<DashboardModel> GetMENU(@Query("eid") String eid);

    //Calendar
    @GET("/Service.asmx/TaskTime")
    Call<CalendarModel> GetEventOnDate(@Query("ASno") String ASno, @Query("branchcode") String branchcode, @Query("compcode") String compcode, @Query("SDate") String SDate);

    @GET("/Service.asmx/BranchComp")
    Call<CalendarModel> GetCOMandBranchCode(@Query("ASno") String ASno);

    /**
     * Takes the same four string parameters as TaskTime, except that Years replaces SDate; a null
     * argument leaves its parameter out of the query string entirely instead of sending it empty.
     */
    @GET("/Service.asmx/Task")
    Call<CalendarModel> GetLeaveOftheYear(@Query("ASno") String ASno, @Query("branchcode") String branchcode, @Query("compcode") String compcode, @Query("Years") String Years);

    @GET("/Service.asmx/TaskAll")
    Call<CalendarModel> GetTaskAllList(@Query("ASno") String ASno);

    @GET("/Service.asmx/TaskCancel")
    Call<CalendarModel> GetTaskDeclineList(@Query("ASno") String ASno);

    @GET("/Service.asmx/TaskHistory")
    Call<CalendarModel> GetTaskCompleteList(@Query("ASno") String ASno);

    @GET("/Service.asmx/SelectType")
    Call<CalendarModel> GetType_List_SpinnerItem(@Query("ASno") String ASno);

    /**
     * Sends no query parameters; like the other calendar calls, its reply is read into
     * CalendarModel.
     */
    @GET("/Service.asmx/EmpServiceDet")
    Call<CalendarModel> GetType_List_SpinnerOtherEmp();

    @GET("/Service.asmx/TaskTransferEmp")
    Call<CalendarModel> GetTransferToList(@Query("ASno") String ASno);

    @GET("/Service.asmx/TransferToBy")
    Call<CalendarModel> GetTransferAssignBy(@Query("RefNo") String RefNo);

    //   Assignment Log
    @GET("/Service.asmx/showDis")
    Call<AssignmentLogModel> GetAssignmentLogModelList(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year);

    /**
     * Query keys are sent exactly as written, so this group uses Asno while the calendar calls use
     * ASno; copying a key to a new method must keep its case.
     */
    @GET("/Service.asmx/showDis1")
    Call<AssignmentLogModel> GetAssignmentLogModelList1(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year);

    /**
     * Double arguments pass through Retrofit's default toString conversion, so Asno 1042, Mon 3
     * and Days 7 go out as Asno=1042.0, Mon=3.0 and Days=7.0, each with its decimal part.
     */
    @GET("/Service.asmx/showDisDetail")
    Call<AssignmentLogModel> GetAssignmentLogModelListDetail(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year, @Query("Days") Double Days);

    @GET("/Service.asmx/showDisDetail1")
    Call<AssignmentLogModel> GetAssignmentLogModelListDetail1(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year, @Query("Days") Double Days);

    //Assignment Log(Self)
    @GET("/Service.asmx/SP61")
    Call<AssignmentLogModel> GetASSi_Log_Detail(@Query("Refno") String Refno, @Query("Sno") String Sno);

    @GET("/Service.asmx/SP6")
    Call<AssignmentLogModel> GetASSi_Log(@Query("eid") String eid);

    @GET("/Service.asmx/SP62")
    Call<AssignmentLogModel> GetASSi_Log_Accept(@Query("Refno") String Refno, @Query("Sno") String Sno);

    @GET("/Service.asmx/SP63")
    Call<AssignmentLogModel> GetASSi_Log_Decline(@Query("Refno") String Refno, @Query("Sno") String Sno);

    /**
     * Retrofit escapes query values by default, so spaces or an & in the free-text Remarks are
     * encoded rather than splitting the query string.
     */
    @GET("/Service.asmx/SP64")
    Call<AssignmentLogModel> GetASSi_Log_Transfer(@Query("Refno") String Refno, @Query("Sno") String Sno, @Query("Remarks") String Remarks, @Query("Empcode") String Empcode);

    @GET("/Service.asmx/SP65")
    Call<AssignmentLogModel> GetASSi_Log_Complete(@Query("Refno") String Refno, @Query("Sno") String Sno, @Query("Remarks") String Remarks, @Query("Taddress") String Taddress);

    @GET("/Service.asmx/SP66")
    Call<AssignmentLogModel> GetASSi_Log_SpinnerItem();

    @GET("/Service.asmx/Fto")
    Call<AssignmentLogModel> GetVisit_List_SpinnerItemForAL();

    @GET("/Service.asmx/FFor")
    Call<AssignmentLogModel> GetPurpose_List_SpinnerItemForAL();

    //Call Log List
    @GET("/Service.asmx/showDisCall")
    Call<CallLogModel> GetCallLogModelList(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year);

    @GET("/Service.asmx/showDisDetailCall")
    Call<CallLogModel> GetCallLogModelListDetail(@Query("Asno") Double Asno, @Query("Mon") Double Mon, @Query("Year") Double Year, @Query("Days") Double Days);

    /**
     * JobCode is a Double here, unlike the string keys elsewhere, so under the default conversion
     * it is sent with a trailing .0; FeedBackJob further down takes the same argument and reply
     * type.
     */
    @GET("/Service.asmx/CallLog")
    Call<CallLogViewModel> GetCallLogView(@Query("JobCode") Double JobCode);


    @GET("/Service.asmx/EnqMaxCode")
    Call<LiveEnquiryModel> GetEnquiryNumber();

     //Live Enquiry List
    @GET("/Service.asmx/ShowEnquiry")
    Call<LiveEnquiryModel> GetLiveEnquiryList(@Query("Asno") String Asno);

    /**
     * Keyed by Refno rather than the Asno used by ShowEnquiry and ShowEnquiryCancel.
     */
    @GET("/Service.asmx/ShowEnquiryDetail")
    Call<LiveEnquiryModel> GetLiveEnquiryDetailList(@Query("Refno") String Refno);

    @GET("/Service.asmx/ShowEnquiryCancel")
    Call<LiveEnquiryModel> GetCancelEnquiryList(@Query("Asno") String Asno);

    //   Notification List
    @GET("/Service.asmx/showNot")
    Call<NotificationModel> GetNotificationList(@Query("AsNo") String AsNo);

    @GET("/Service.asmx/UpdateNot")
    Call<NotificationModel> GetNotificationUpdate(@Query("Sno") String Sno);

    /**
     * Takes a single Sno string, just like UpdateNot; the two calls differ only in path.
     */
    @GET("/Service.asmx/UpdateNotMul")
    Call<NotificationModel> GetNotificationMulUpdate(@Query("Sno") String Sno);

    @GET("/Service.asmx/NotificationShow")
    Call<NotificationModel> GetOldNotification();

   //Live Shipment List
    @GET("/Service.asmx/sp21FA3")
    Call<LiveShipmentModel> GetLiveShipmentList(@Query("eid") String eid);

    @GET("/Service.asmx/PartyRights")
    Call<LiveShipmentModel> GetPartyCode(@Query("eid") String eid);

    @GET("/Service.asmx/sp21FA4")
    Call<LiveShipmentModel> GetLiveShipmentSecond(@Query("eid") String eid);

    @GET("/Service.asmx/sp21FA31")
    Call<LiveShipmentModel> GetLiveShipmentFirst(@Query("eid") String eid);

    @GET("/Service.asmx/sp21FA1")
    Call<LiveShipmentModel> GetLiveShipmentTotal(@Query("eid") String eid);

    /**
     * Mixes a String ICCID with a Double JobCode in one request; both are appended as query
     * parameters in declaration order.
     */
    @GET("/Service.asmx/Job_StepNew")
    Call<LiveShipmentModel> GetLiveShipmentNotificationDot(@Query("ICCID") String ICCID, @Query("JobCode") Double JobCode);

    //   Field Person
    @GET("/Service.asmx/ShowField")
    Call<PersonTrackingModel> GetFieldPerson();

    @GET("/Service.asmx/FCurrentLocationShow")
    Call<PersonTrackingModel> GetFieldPersonLocation(@Query("Asno") String AsNo);

    //  Call History
    @GET("/Service.asmx/ShowEmpLog")
    Call<PersonTrackingModel> GetEmpListCallHistory();


    //   IT Ticket
    @GET("/Service.asmx/ShowEmployee")
    Call<ItTicketModel> GetEmployee_List_SpinnerItem();

    @GET("/Service.asmx/ShowEmployeeWith")
    Call<ItTicketModel> GetEmployee_List_SpinnerItemForCL();

    @GET("/Service.asmx/ShowDepartment")
    Call<ItTicketModel> GetDepartment_List_SpinnerItem();

    @GET("/Service.asmx/ShowCate")
    Call<ItTicketModel> GetCategory_List_SpinnerItem();

    @GET("/Service.asmx/ShowTicketMax")
    Call<ItTicketModel> GetTicketNumber();

    @GET("/Service.asmx/ShowTicketMaxIND")
    Call<ItTicketModel> GetTicketNumberEmp();

    @GET("/Service.asmx/DepartmentHOD")
    Call<ItTicketModel> GetDepartmentHODForTicket(@Query("Department") String Department);

    @GET("/Service.asmx/HODEmployee")
    Call<ItTicketModel> GetEmployeeHODForTicket(@Query("Department") String Department);

    @GET("/Service.asmx/ShowTicketEmp")
    Call<ItTicketModel> GetRiseTicketList(@Query("ASno") String AsNo);

    @GET("/Service.asmx/ShowTicketEmpInd")
    Call<ItTicketModel> GetRiseTicketEmpList(@Query("ASno") String AsNo);

    @GET("/Service.asmx/ShowTicketHOD")
    Call<ItTicketModel> GetAssignTicketList(@Query("AASno") String AASno);

    @GET("/Service.asmx/ShowTicketHODInd")
    Call<ItTicketModel> GetAssignTicketEmpList(@Query("AASno") String AASno);


    /**
     * The reply is read as TruckingModel, not PortModel, so its rows are TruckingModel.CargoBean
     * entries.
     */
    @GET("/Service.asmx/PortRights")
    Call<TruckingModel> GetPortRights(@Query("eid") String eid);



    //Trucking List
    @GET("/Service.asmx/SP5")
    Call<TruckingModel> GetTruckingList(@Query("eid") String eid);

    // Transport List
    @GET("/Service.asmx/TransportList")
    Call<TruckingModel> GetTransport_List_SpinnerItem();


    @GET("/Service.asmx/SP51")
    Call<TruckingModel> GetTruckingDetail(@Query("eid") String eid);


    /**
     * Takes two keys, contno and Refno, and like the other trucking calls returns TruckingModel,
     * whose rows include a contno field of the same name.
     */
    @GET("/Service.asmx/DisDetail")
    Call<TruckingModel> GetTransportDetailSecond(@Query("contno") String contno, @Query("Refno") String Refno);

    @GET("/Service.asmx/usp_GridForTransport")
    Call<TruckingModel> GetTransport_List_Item(@Query("eid") String eid);



    // ExpenseList
    @GET("/Service.asmx/ShowExp")
    Call<ExpenseModel> GetExpenseList(@Query("eid") String fromdate);

    /**
     * The parameter is named fromdate but is sent under the key eid, the same as in the ShowExp
     * call above.
     */
    @GET("/Service.asmx/ShowExpJobNo")
    Call<ExpenseModel> ShowExpJobNo(@Query("eid") String fromdate);

    @GET("/Service.asmx/ShowExpApp")
    Call<ExpenseModel> ShowExpApp();



    //  Leave Modal

    @GET("/Service.asmx/Leave")
    Call<LeaveModel> GetLeaveLeftNumber(@Query("SerialNo") String SerialNo, @Query("Years") String Years);

    @GET("/Service.asmx/Reportingto")
    Call<LeaveModel> GetReportingTo(@Query("AsNo") String AsNo);

    /**
     * The four HOD grids take the key HAsNo, whereas the employee grids further down use AsNo;
     * both are plain strings.
     */
    @GET("/Service.asmx/LeaveGridHOD")
    Call<LeaveModel> GetLeaveToGivePermission(@Query("HAsNo") String HAsNo);

    @GET("/Service.asmx/LeaveGridHODAcc")
    Call<LeaveModel> GetLeaveToGivePermissionHistory(@Query("HAsNo") String HAsNo);

    @GET("/Service.asmx/ODGridHOD")
    Call<LeaveModel> GetOD_ToGivePermission(@Query("HAsNo") String HAsNo);

    @GET("/Service.asmx/ODGridHODAcc")
    Call<LeaveModel> GetOD_ToGivePermissionHistory(@Query("HAsNo") String HAsNo);


    @GET("/Service.asmx/LeaveGridEmp")
    Call<LeaveModel> GetAppliedLeave(@Query("AsNo") String AsNo);

    @GET("/Service.asmx/ODGridEmp")
    Call<LeaveModel> GetAppliedOD(@Query("AsNo") String AsNo);



    //   Attendance list
    @GET("/Service.asmx/Attendance")
    Call<AttandanceModel> GetAttendanceList(@Query("SerialNo") String SerialNo, @Query("Months") String Months, @Query("Years") String Years);

    //    Assessment

    @GET("/Service.asmx/ImportAssess")
    Call<AssessmentCommonModel> GetASS_I(@Query("eid") String eid);

    @GET("/Service.asmx/AssessImp")
    Call<AssessmentCommonModel> GetASS_I_Detail(@Query("eid") String eid);

    @GET("/Service.asmx/USP_Group_Export_sp1")
    Call<AssessmentCommonModel> GetASS_E(@Query("eid") String eid);

    @GET("/Service.asmx/USP_Group_Export_Assessment_sp2")
    Call<AssessmentCommonModel> GetASS_E_Detail(@Query("eid") String eid);


    //   Examination
    @GET("/Service.asmx/usp_ShedPartyDetailAccessCodewiseIMP")
    Call<AssessmentCommonModel> GetEXAM_I(@Query("eid") String eid);

    @GET("/Service.asmx/usp_jobDetailByMode")
    Call<AssessmentCommonModel> GetEXAM_I_Detail(@Query("eid") String eid);

    @GET("/Service.asmx/USP_Shed_Export_sp3")
    Call<AssessmentCommonModel> GetEXAM_E(@Query("eid") String eid);

    @GET("/Service.asmx/USP_Shed_Export_sp4")
    Call<AssessmentCommonModel> GetEXAM_E_Detail(@Query("eid") String eid);

    /**
     * Sends RefNo, a lowercase asno and Remarks; AcceptMeeting uses the same first two keys
     * without Remarks, and both replies are read as ItTicketModel.
     */
    @GET("/Service.asmx/DeclineMeeting")
    Call<ItTicketModel> GetDeclineMeeting(@Query("RefNo") String RefNo,@Query("asno") String asno, @Query("Remarks") String Remarks);

    @GET("/Service.asmx/AcceptMeeting")
    Call<ItTicketModel> GetAcceptMeeting(@Query("RefNo") String RefNo,@Query("asno") String asno);




    /**
     * CCode is the only argument; the reply rows are PortModel.CargoBean entries, the same type
     * that CountryMaster and Portcode produce.
     */
    @GET("/Service.asmx/PortMaster")
    Call<PortModel> GetPort_List_SpinnerItem(@Query("CCode") String CCode);

    @GET("/Service.asmx/CountryMaster")
    Call<PortModel> GetCountry_List_SpinnerItem();

    @GET("/Service.asmx/Portcode")
    Call<PortModel> GetPort_Code(@Query("PCode") String PCode);

    @GET("/Service.asmx/FeedBackMax")
    Call<OtpModel> GetFeedbackRefNo();

    @GET("/Service.asmx/FeedBackJob")
    Call<CallLogViewModel> SendIns(@Query("JobCode") Double JobCode);

    @GET("/Service.asmx/ShowEnqCallLog")
    Call<LiveEnquiryModel> ShowEnqCallLog(@Query("enquirycode") String enquirycode);

    /**
     * The Java parameter CallLogCode is sent as enquirycode, the same key ShowEnqCallLog uses; the
     * Java name has no effect on the request.
     */
    @GET("/Service.asmx/ShowEnqFin")
    Call<LiveEnquiryModel> ShowOldFinanceList(@Query("enquirycode") String CallLogCode);

    @GET("/Service.asmx/ShowEnqCanReq")
    Call<LiveEnquiryModel> ShowOldCancelRemark(@Query("enquirycode") String CallLogCode);

    /**
     * Shares its Java name with the no-argument ShowEmployee method above but has different
     * parameters, so it is an overload; its ASno value comes from a parameter named eid, and its
     * reply is LeaveModel.
     */
    @GET("/Service.asmx/ShowChargeGiven")
    Call<LeaveModel> GetEmployee_List_SpinnerItem(@Query("ASno") String eid);
}
