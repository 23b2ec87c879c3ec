/*
 * Holds the relative paths of the remote web-service methods the client calls. Most paths join one
 * of three service prefixes (API_DOMAIN, API_DOMAIN_MOBILE, API_DOMAIN_WEB) to a method name and a
 * trailing question mark, so request parameters can be appended directly. A few fields hold
 * complete addresses instead. Every member is static, and each path is computed once when the
 * class initializes, in declaration order, from the prefix value current at that moment. Three
 * helpers at the end normalize response text, check password strength and pick a server address
 * that a system property can override.
 */
package com.fendevan.testcraft.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used only through its static members. It declares no constructor, so Java supplies a public
 * no-argument one, and an instance would carry no state of its own.
 */
public class TcAPI {

    /**
     * Prefix for the first service group. Because it is not final, the concatenations that use it
     * are evaluated at class initialization rather than inlined. Assigning a new value later
     * changes only this field, not LOGIN, GET_COUNTRY or any other path already built from it.
     */
    public static String API_DOMAIN = "TestCraftService.asmx/";
    /**
     * A compile-time constant, so it is folded into GET_INSTITUTE_LINK as the key parameter.
     * Classes that read either field get the text copied in at compile time, so changing it means
     * recompiling those classes.
     */
    public static final String APP_TOKEN_ID ="YOUR_APP_TOKEN_ID";
    public static final String INSTITUTE_KEY ="YOUR_INSTITUTE_KEY";

    /**
     * A complete address with its own scheme and host, so it must not be joined to BASE_URL. It
     * ends in InstituteID=, so the caller appends the identifier; for example, institute 42 gives
     * a string ending in InstituteID=42. Both parts are constants, so the whole expression is one
     * and is inlined into callers.
     */
    public static final String GET_INSTITUTE_LINK=
            "https://institute-lookup.example/webservice.asmx/Get_InstituteUrl?key="+APP_TOKEN_ID+"&InstituteID=";


    /**
     * Prefix for the largest group of paths, and it must stay declared above every field that uses
     * it. A forward reference by simple name does not compile. One written as
     * TcAPI.API_DOMAIN_MOBILE would read the field before its initializer ran, and the path would
     * then start with the text null.
     */
    public static String API_DOMAIN_MOBILE = "mobileservice.asmx/";
    /**
     * 60*2*1000 is evaluated in int arithmetic, giving 120,000, and only then widened to long.
     * Enlarging a factor past the int range would wrap before widening unless one operand carries
     * an L suffix. As a non-final static, any code can change it at run time.
     */
    public static long serviceTimeToCall = 60*2*1000;
    //Forgot Password
    public static final String FORGOT_PASSWORD_STEP1 = API_DOMAIN_MOBILE + "GetForgot_Password_Step1?";
    public static final String FORGOT_PASSWORD_STEP2 = API_DOMAIN_MOBILE + "GetForgot_Password_Step2?";

    //Multi User
    public static final String GET_USER_PROFILE = API_DOMAIN_MOBILE + "Get_Profile_Detail_by_UserID?";

    //Change Profile Picture
    public static final String CHANGE_PROFILE_PICTURE = API_DOMAIN_MOBILE + "Change_Profile_Photo?";

    //Birth Date
    public static final String CHANGE_PROFILE_BIRTHDATE = API_DOMAIN_MOBILE + "BirthdayUpdate?";

    //verify_mobile_otp
    public static final String CHANGE_PROFILE_CONTACT_MOBILE_NO = API_DOMAIN_MOBILE + "OTP_Send_Mobile?";
    public static final String CHANGE_PROFILE_CONTACT_MOBILE_NO_OTP_VERIFY = API_DOMAIN_MOBILE + "OTP_Check?";

    //Change Login Password
    public static final String CHANGE_PASSWORD =  API_DOMAIN_MOBILE + "ChangePassword?";

    //Get Students List
    public static final String GET_MY_STUDENTS = API_DOMAIN_MOBILE + "Get_MyStudents_by_Teacher?";

    //get subject name by teacher and students
    public static final String GET_SUBJECT_BY_STUDENTS = API_DOMAIN_MOBILE + "GetSubjectList_By_Students?";
    /**
     * Students and teachers reach separate server methods, and the two paths differ only in the
     * By_Students or By_Teacher suffix. Callers must pick by role, since the parameters appended
     * after the question mark belong to whichever method is named.
     */
    public static final String GET_SUBJECT_BY_TEACHER = API_DOMAIN_MOBILE + "GetSubjectList_By_Teacher?";

    public static final String DELETE_FCM_TOKEN = API_DOMAIN_MOBILE + "DeleteDeviceMaster?";

    //Video
    public static final String GET_VIDEO_COUNT_BY_MAIN_CATEGORY = API_DOMAIN_MOBILE + "GetVideo_Count_By_Main_Category?";
    public static final String GET_VIDEO_CHAPTER_TOP3 = API_DOMAIN_MOBILE + "GetVideo_Chapter_Top3?";
    public static final String GET_VIDEO_CONCEPT_TOP3 = API_DOMAIN_MOBILE + "GetVideo_Concept_Top3?";
    public static final String GET_VIDEO_OUR_SUGGESTED_TOP3 = API_DOMAIN_MOBILE + "GetVideo_OurSuggested_Top3?";
    /**
     * The _New form is a separate server method rather than an alias. Both this path and the one
     * above it stay valid, and each is reached independently.
     */
    public static final String GET_VIDEO_OUR_SUGGESTED_TOP3_NEW = API_DOMAIN_MOBILE + "GetVideo_OurSuggested_Top3_New?";
    public static final String GET_VIDEO_PRACTICAL_TOP3 = API_DOMAIN_MOBILE + "GetVideo_Practical_Top3?";
    public static final String GET_VIDEO_RECENT_TOP3 = API_DOMAIN_MOBILE + "GetVideo_RecentViewed_Top3?";

    public static final String GET_VIDEO_CHAPTER = API_DOMAIN_MOBILE + "GetVideo_Chapter_By_Subject?";
    public static final String GET_VIDEO_CONCEPT = API_DOMAIN_MOBILE + "GetVideo_Concept_By_Subject?";
    public static final String GET_VIDEO_OUR_SUGGESTED = API_DOMAIN_MOBILE + "GetVideo_OurSuggested_By_Subject?";
    public static final String GET_VIDEO_PRACTICAL = API_DOMAIN_MOBILE + "GetVideo_Practical_By_Subject?";
    /**
     * Unlike the four By_Subject paths just above, this method is keyed by user in its name, so
     * the parameters a caller appends differ from theirs.
     */
    public static final String GET_VIDEO_SHARED = API_DOMAIN_MOBILE + "Get_SharedVideo_BY_UserId?";

    public static final String GET_VIDEO_DETAIL = API_DOMAIN_MOBILE + "GetVideoDetail?";
    public static final String GET_VIDEO_BY_SEARCH = API_DOMAIN_MOBILE + "GetVideoBySearch?";

    public static final String GET_ADD_RECENT_VIDEO = API_DOMAIN_MOBILE + "Add_RecentView_Video?";

    public static final String GET_ADD_YOUTUBE_API_KEY = API_DOMAIN_MOBILE + "GetYouTubeApiKey?";

    //Share Video
    public static final String GET_USERLIST_SHAREVIDEO = API_DOMAIN_MOBILE + "Get_UserList_For_ShareVideo?";
    public static final String GET_RECENT_USERLIST_SHAREVIDEO = API_DOMAIN_MOBILE + "Get_Recently_Five_UserList_For_Video_Shared?";
    public static final String GET_INSERT_SHAREVIDEO = API_DOMAIN_MOBILE + "Insert_ShareVideos?";

    //Notes
    public static final String GET_SUBJECT_NOTES = API_DOMAIN_MOBILE + "GetNotesSubjectwise?";
    public static final String GET_SUBJECT_NOTES_TYPE = API_DOMAIN_MOBILE + "Get_NoteList?";
    public static final String GET_TEACHER_SUBJECT_NOTES_TYPE = API_DOMAIN_MOBILE + "Get_Teacher_Subject_NoteList?";
    public static final String GET_STUDENT_SUBJECT_NOTES_TYPE = API_DOMAIN_MOBILE + "Get_Student_Subject_NoteList?";
    public static final String GET_SUBJECT_NOTES_LIST = API_DOMAIN_MOBILE + "Get_Subject_NoteList?";
    /**
     * The method name in the path is kept exactly as written, because the text after the prefix
     * must match the server method for the call to resolve.
     */
    public static final String GET_SUBJECT_IMP = API_DOMAIN_MOBILE + "Get_Important_Queation?";
    public static final String GET_NOTE_FILTER_DROP_DOWN = API_DOMAIN_MOBILE + "DropDown_NoteType?";
    public static final String SHARE_NOTE = API_DOMAIN_MOBILE + "Share_Note?";

    //Notice Board
    public static final String GET_NOTICE_BOARD = API_DOMAIN_MOBILE + "GetAllNoticeBoard?";
    public static final String ADD_REMOVE_FAVOURITE_NOTICE = API_DOMAIN_MOBILE + "Add_Remove_Favourite_Notice?";

    //TIME TABLE
    public static final String GET_STUDENTS_TIMETABLE_SUBJECT = API_DOMAIN_MOBILE + "Get_Students_TimeTable_Subject?";
    public static final String GET_STUDENTS_TIMETABLE = API_DOMAIN_MOBILE + "Get_Students_TimeTable?";
    public static final String GET_STUDENTS_TIMETABLE_NEW = API_DOMAIN_MOBILE + "Get_Students_TimeTable_New?";

    public static final String GET_TEACHER_TIMETABLE = API_DOMAIN_MOBILE + "Get_Teacher_TimeTable?";
    public static final String GET_TEACHER_TIMETABLE_NEW = API_DOMAIN_MOBILE + "Get_Teacher_TimeTable_New?";

    public static final String SHARE_FORUM = API_DOMAIN_MOBILE + "Share_Forum?";

    /**
     * From here on most paths are declared without final, so any code may reassign them at run
     * time. A caller that copied one into its own field keeps the old text.
     */
    public static String GET_USER_MOBILE_NO = API_DOMAIN_MOBILE + "GetUserMobileNo?";
    public static String SEND_PASSWORD = API_DOMAIN_MOBILE + "SendPassword?";

    /**
     * Third service prefix. It sits above VERSION and the three chat paths further down that read
     * it, for the same forward-reference reason as API_DOMAIN_MOBILE.
     */
    public static String API_DOMAIN_WEB = "webservice.asmx/";
    public static final String VERSION = API_DOMAIN_WEB + "Get_AppUpdate?";

    /**
     * Root with scheme, host and port, ending in a slash, while the prefixes carry no leading
     * slash. Joining it to a path therefore yields exactly one separator; for example, BASE_URL +
     * LOGIN ends in /TestCraftService.asmx/Login?. Nothing in this class reads it, and it is not
     * final.
     */
    public static String BASE_URL = "http://203.0.113.10:8090/";
    /**
     * LOGIN and FORGOT_PASSWORD further down build identical text, Login? under API_DOMAIN, so
     * both reach the same server method.
     */
    public static String LOGIN = API_DOMAIN + "Login?";
    public static String GET_NOTE_ADD = API_DOMAIN_MOBILE + "CreateNote?";
    public static String GET_NOTE_DELETE = API_DOMAIN_MOBILE + "DeleteOwnNote?";
    public static String GET_NOTE_DETAIL = API_DOMAIN_MOBILE + "Get_Note_Detail?";
    public static String GET_SUBJECT_NOTE_DETAIL = API_DOMAIN_MOBILE + "Get_Subject_Note_Detail_view?";
    public static String GET_SUBJECT_NOTE_LINK = API_DOMAIN_MOBILE + "NoteLink?";
    /**
     * Profile paths are split across services. This one and EDIT_STUDENT_PROFILE use API_DOMAIN,
     * while GET_USER_PROFILE near the top uses the mobile prefix, so moving one service does not
     * move the other.
     */
    public static String GET_USER_PROFILE_INFO = API_DOMAIN + "GetUserProfile?";
    /**
     * The country, state and city lookups all share API_DOMAIN. Each ends in a question mark, so a
     * caller appends its filter parameters directly.
     */
    public static String GET_COUNTRY = API_DOMAIN + "GetCountry?";
    public static String GET_STATE = API_DOMAIN + "GetState?";
    public static String GET_CITY = API_DOMAIN + "GetCity?";
    /**
     * The three calendar paths share the mobile prefix and differ only in method name: one reads
     * events, one deletes and one inserts.
     */
    public static String GET_EVENT = API_DOMAIN_MOBILE + "Get_CalenderEvent?";
    public static String DELETE_CALENDAR_EVENT = API_DOMAIN_MOBILE + "DeleteCalenderEvent?";
    public static String INSERT_CALENDAR_EVENT = API_DOMAIN_MOBILE + "InsertCalenderEvent?";
    public static String EDIT_STUDENT_PROFILE = API_DOMAIN + "EditStudentProfile?";

    /**
     * Syllabus comes from API_DOMAIN but exam units come from the mobile prefix. The two lookups
     * therefore travel to different services even though they sit together here.
     */
    public static String GET_SUBJECT_SYLLABUS = API_DOMAIN + "GetSubsyllabusBysubject?";
    public static String GET_SUBJECT_EXAM_UNIT = API_DOMAIN_MOBILE + "GetEunit_Name?";
    public static String GET_REFERENCE = API_DOMAIN_MOBILE + "Get_Reference?";
    public static String GET_REFERENCE_DETAIL = API_DOMAIN_MOBILE + "GetReferenceDetail_Level_BY_ReferenceID?";
    public static String GET_REFERENCE_FAVOURITE = API_DOMAIN_MOBILE + "ReferenceFavourite?";

    public static String GET_LIVE_CAST_LIST = API_DOMAIN_MOBILE + "LiveCast_Get_List?";
    public static String GET_LIVE_CAST_START = API_DOMAIN_MOBILE + "LiveCast_Start_New?";
    public static String GET_LIVE_CAST_VIDEO_DETAILS = API_DOMAIN_MOBILE + "GetBBBView?";
    public static String GET_LIVE_CAST_ASSIGNMENT = API_DOMAIN_MOBILE + "LiveCast_Assignment?";
    public static String GET_LIVE_CAST_PLAYBACK = API_DOMAIN_MOBILE + "LiveCast_Playback?";
    public static String GET_LIVE_CAST_LIBRARY = API_DOMAIN_MOBILE + "LiveCast_Get_Videos_List?";
    public static String GET_LIVE_CAST_LIBRARY_FROM = API_DOMAIN_MOBILE + "LiveCast_Video_Play?";

    public static String GET_FORUM = API_DOMAIN_MOBILE + "Get_Forum?";
    public static String GET_FORUM_SEND_COMMENT = API_DOMAIN_MOBILE + "Forum_Send_Comment?";
    public static String GET_FORUM_REPLY = API_DOMAIN_MOBILE + "Get_Forume_Reply?";
    public static String GET_FORUM_REPLY_COUNT = API_DOMAIN_MOBILE + "Count_ForForumReply?";
    public static String GET_FORUM_REPLY_LIKE = API_DOMAIN_MOBILE + "ReferenceLiked_ForReply?";
    public static String GET_FORUM_REPLY_DISLIKE = API_DOMAIN_MOBILE + "ReferenceDisLiked_ForReply?";
    public static String GET_FORUM_ADD = API_DOMAIN_MOBILE + "Insert_Form?";
    public static String GET_FORUM_USER_LIST = API_DOMAIN_MOBILE + "Get_UserList_For_Forum?";
    public static String GET_FORUM_DELETE = API_DOMAIN_MOBILE + "RemoveFormonID?";


    public static String GET_SUBJECT_BOOK = API_DOMAIN_MOBILE + "GetBooksBySubjectId?";
    /**
     * This field and GET_SUBJECT_BOOK_CHAPTER_SUBTOPIC end in the same method name,
     * GetChapterForBookByBookId?. They differ only in prefix: this one goes to API_DOMAIN, the
     * other to the mobile service.
     */
    public static String GET_SUBJECT_BOOK_CHAPTER = API_DOMAIN + "GetChapterForBookByBookId?";
    public static String GET_SUBJECT_BOOK_CHAPTER_TOPIC = API_DOMAIN_MOBILE + "GetTopic_By_ChapperID?";
    public static String GET_SUBJECT_BOOK_CHAPTER_SUBTOPIC = API_DOMAIN_MOBILE + "GetChapterForBookByBookId?";
    public static String GET_SUBJECT_BOOK_CHAPTER_TAG = API_DOMAIN + "GetTags?";
    public static String GET_CHAPTER_BY_SUBJECT = API_DOMAIN_MOBILE + "GetChapter_By_SubjectID?";
    /**
     * Builds text identical to GET_SUBJECT_BOOK_CHAPTER_TOPIC. They are separate fields, so
     * reassigning one at run time leaves the other unchanged.
     */
    public static String GET_TOPIC_BY_CHAPTER = API_DOMAIN_MOBILE + "GetTopic_By_ChapperID?";
    public static String GET_SUBTOPIC_BY_TOPIC = API_DOMAIN_MOBILE + "GetSubTopic_By_TopicID?";

    /**
     * Both subject-wise video lookups use API_DOMAIN, unlike the By_Subject video paths near the
     * top, which use the mobile prefix.
     */
    public static String GET_SUBJECT_WISE_VIDEO = API_DOMAIN + "GetVideoSubjectWise?";
    public static String GET_SUBJECT_WISE_CHAPTER_VIDEO = API_DOMAIN + "GetVideoSubjectChapterWise?";

    public static String GET_SUBJECT_FOR_USER_DASHBORAD = API_DOMAIN + "GetSubjectBySemFromUserid?";
    public static String GET_SUBJECT_DETAIL = API_DOMAIN + "GetSubjectDetailForStudent?";
    public static String GET_SUBJECT_DETAIL_INFO = API_DOMAIN + "GetExamListForStudent?";
    public static String GET_TIME_TABLE_FOR_STUDENT = API_DOMAIN + "GetTimeTableForMobileStudent?";

    public static String GET_SUBJECT_BOOK_LIST = API_DOMAIN + "GetMobileBookList?";
    public static String GET_INSERT_BASIC_INFO = API_DOMAIN_MOBILE + "InsertBasicInfoInTest?";
    public static String GET_QUESTION_TYPE = API_DOMAIN_MOBILE + "GetQuestionType?";
    public static String GET_QUESTION_TYPE_CUSTOM = API_DOMAIN_MOBILE + "GetQuestionType_Custom?";

    /**
     * The test paths that follow use the mobile prefix, with some exceptions. GET_RESULT_INFO
     * through GET_MCQ_QUESTION_ANSWER, the two notice-board lists, the two notification counts and
     * FORGOT_PASSWORD use API_DOMAIN. The three chat lists use API_DOMAIN_WEB.
     * GET_ALL_USER_NOTIFICATION is a complete address.
     */
    public static String GET_REMAINGTEST_MARK = API_DOMAIN_MOBILE + "GetRamingTestMark?";
    public static String INSERT_BOOKCHAPTER_TEST = API_DOMAIN_MOBILE + "InsertBookChapterInTest?";
    public static String DELETE_BOOKCHAPTER_TEST = API_DOMAIN_MOBILE + "DeleteBookChapterInTest?";
    public static String GET_QUESTION_SUB_TYPE_IN_TEST = API_DOMAIN_MOBILE + "GetQuestionSubType?";
    public static String INSERT_SECTION_IN_TEST = API_DOMAIN_MOBILE + "InsertSection?";
    public static String DELETE_SECTION_IN_TEST = API_DOMAIN_MOBILE + "DeleteSection?";
    public static String GET_QUESTIONLIST_BY_TYPE = API_DOMAIN_MOBILE + "GetQuestionListByType?";
    public static String GET_SECTION_LIST = API_DOMAIN_MOBILE + "GetSectionList?";
    public static String GET_DIVISIONLIST_FOR_TEST = API_DOMAIN_MOBILE + "GetDivisionFromTeacher?";
    public static String GET_STUDENT_LIST_BY_DIVISION = API_DOMAIN_MOBILE + "GetStudentList?";
    public static String GET_ACADEMIC_YEAR = API_DOMAIN_MOBILE + "GetAcademicYear?";
    public static String GET_ENROLL_STUDENT_LIST_BY_TEST = API_DOMAIN_MOBILE + "GetEnrollStudentList?";
    public static String GET_DELETE_FROM_ENTOLL_LIST = API_DOMAIN_MOBILE + "DeleteEnrollStudent?";
    public static String GET_AUTO_ADD_QUESTION_TO_ALL_SEC = API_DOMAIN_MOBILE + "AutoAddQuestionToAllSec?";
    public static String INSERT_QUESTION_IN_TEST_SECTION = API_DOMAIN_MOBILE + "InsertQueInTestSection?";
    public static String DELETE_QUESTION_FROM_TEST_SECTION = API_DOMAIN_MOBILE + "DeleteQueFromTest?";
    public static String AASIGN_STUDENT_FOR_TEST = API_DOMAIN_MOBILE + "AssignStudentForTest?";
    public static String FINAL_AASIGN_STUDENT_FOR_TEST = API_DOMAIN_MOBILE + "FinalTestSubmit?";
    /**
     * The two _Bulk paths pair with single-item forms declared above: AssignStudentForTest and
     * DeleteEnrollStudent. Each _Bulk name is a separate server method.
     */
    public static String AASIGN_STUDENT_FOR_TEST_BULK = API_DOMAIN_MOBILE + "AssignStudentForTest_Bulk?";
    public static String GET_DELETE_FROM_ENTOLL_LIST_BULK = API_DOMAIN_MOBILE + "DeleteEnrollStudent_Bulk?";
    public static String ADD_BULK_INSERT_BOOK_CHAPTER = API_DOMAIN_MOBILE + "Test_BookChapterInsertBulk?";
    public static String GET_BOOK_CHAPTER_BY_BOOK_ID = API_DOMAIN_MOBILE + "GetChapterByBookID?";
    public static String TEST_EDIT_DETAIL = API_DOMAIN_MOBILE + "Test_EditDetail?";
    public static String GET_TEST_BOOK_CHAPTER_DETAIL = API_DOMAIN_MOBILE + "Test_BookChapter?";
    public static String GET_TEST_SECTION_DETAIL = API_DOMAIN_MOBILE + "Test_GetSectionList?";
    public static String SEND_TEST_NOTIFICATION = API_DOMAIN_MOBILE + "Test_SendNotification?";
    public static String GET_QUESTION_HINT = API_DOMAIN_MOBILE + "SowHint?";
    public static String GET_TEST_STATUS = API_DOMAIN_MOBILE + "StudentTestStart?";
    public static String GET_TEST_STUDENT_ID = API_DOMAIN_MOBILE + "Get_TestStudentID?";
    public static String TEST_IMAGE_UPLOAD_STATUS_CHECK = API_DOMAIN_MOBILE + "TestImageUploadStatusCheck?";
    public static String SET_TEST_STUDENT_ANSWER = API_DOMAIN_MOBILE + "Insert_Test_Answer_from_students?";
    /**
     * The _NEW field maps to the New2 method, and the older path on the line above remains its own
     * field. Both are reachable, and the parameters a caller appends follow whichever path is
     * chosen.
     */
    public static String SET_TEST_STUDENT_ANSWER_NEW = API_DOMAIN_MOBILE + "Insert_Test_Answer_from_students_New2?";
    public static String SET_TEST_MATCH_FOLLOWING_ANSWER = API_DOMAIN_MOBILE + "InsertMatchAnswer_Formatch?";
    public static String GET_TEST_HINT_COUNTER = API_DOMAIN_MOBILE + "Get_Used_hint_count?";
    public static String TEST_SUBMIT = API_DOMAIN_MOBILE + "TestSubmit?";
    public static String TEST_ATTACHMENT = API_DOMAIN_MOBILE + "Test_Attachment?";
    public static String TEST_IMAGEFILE_INSERT = API_DOMAIN_MOBILE + "Test_ImageFile_Insert?";
    /**
     * The _NEW field names a separate Test_ImageFile_Insert_New method, so both image-insert paths
     * resolve to distinct server methods.
     */
    public static String TEST_IMAGEFILE_INSERT_NEW = API_DOMAIN_MOBILE + "Test_ImageFile_Insert_New?";
    public static String MY_VIDEO_ASSIGNMENT = API_DOMAIN_MOBILE + "MyVideoAssignment?";
    public static String CE_REVISION_LIST = API_DOMAIN_MOBILE + "MyCERevisionList?";
    public static String CHECK_EXAM_START_TIME = API_DOMAIN_MOBILE + "CheckExamDateToStart?";
    public static String REMEDIAL_ASSIGNMENT = API_DOMAIN_MOBILE + "RemedialAssignment?";
    public static String REMEDIAL_ASSIGNMENT_ALL = API_DOMAIN_MOBILE + "RemedialAssignmentAll?";
    public static String INSERT_VIDEO_FLAG = API_DOMAIN_MOBILE + "InsertRevisionVideoView?";
    public static String REMEDIAL_START_FLAG = API_DOMAIN_MOBILE + "Remedial_TestStart?";
    public static String GET_TEACHER_SUBJECT_TEST = API_DOMAIN_MOBILE + "Get_TestList?";
    public static String DELETE_TEACHER_TEST_FROM_INFO = API_DOMAIN_MOBILE + "DeleteTeacherTest?";
    public static String GET_CESECTION_LIST = API_DOMAIN_MOBILE + "GetCESectionList?";
    public static String GET_SUBJECT_TEST = API_DOMAIN_MOBILE + "Subject_test_list?";
    public static String GET_RESULT_FROM_TEST = API_DOMAIN_MOBILE + "Got_Result_From_Test?";
    public static String GET_RESULT_FROM_STUDENT_TEST = API_DOMAIN_MOBILE + "Got_Result_From_Test_Student?";
    public static String GET_TEST_DETAIL = API_DOMAIN_MOBILE + "Get_Test_Detail?";
    /**
     * Names and paths cross over here. GET_TEST_DETAIL_2 builds Get_Test_Detail_New_2, and
     * GET_TEST_DETAIL_NEW_2 builds Get_Test_Detail_2. The path text, not the field name, decides
     * which server method a caller reaches.
     */
    public static String GET_TEST_DETAIL_2 = API_DOMAIN_MOBILE + "Get_Test_Detail_New_2?";
    public static String GET_TEST_DETAIL_NEW_2 = API_DOMAIN_MOBILE + "Get_Test_Detail_2?";
    /**
     * The CE light detail path is separate from GET_TEST_DETAIL_LIGHT further down, which names
     * Get_Test_Detail_Light without the _CE suffix.
     */
    public static String GET_CE_TEST_DETAIL = API_DOMAIN_MOBILE + "Get_Test_Detail_Light_CE?";
    public static String SET_CE_TEST_QUE_VISITED = API_DOMAIN_MOBILE + "SetVisited?";
    public static String SET_CE_TEST_QUE_REVIEWED = API_DOMAIN_MOBILE + "SetReview?";
    public static String SEND_CE_TEST_TAKEN_TIME = API_DOMAIN_MOBILE + "SetTTime_CE?";
    public static String GET_TEST_DETAIL_NEW = API_DOMAIN_MOBILE + "Get_Test_Detail_New?";
    public static String GET_TEST_DETAIL_NEW_REMARKS = API_DOMAIN_MOBILE + "Get_Test_Detail_New_Remark?";
    /**
     * Result and question lookups from here to GET_MCQ_QUESTION_ANSWER take API_DOMAIN. The
     * student answer list right after them goes to the mobile service.
     */
    public static String GET_RESULT_INFO = API_DOMAIN + "GetResultInfoforSubjectWise?";
    public static String GET_RESULT_INFO_WITH_SECTION = API_DOMAIN + "GetResultInfo?";
    public static String GET_SECTION_QUESTION = API_DOMAIN + "GetSectionQuestionByTestID?";
    public static String GET_MCQ_QUESTION_ANSWER = API_DOMAIN + "GetMCQAnswerBYQuestionID?";
    public static String GET_STUDENT_ANSWER_LIST = API_DOMAIN_MOBILE + "Get_Student_Answer_List?";
    public static String SET_IMPORTANT_QUES = API_DOMAIN_MOBILE + "InsertUpdateImportantQues?";
    public static String GET_QUESTION_VIEW_DETAIL = API_DOMAIN_MOBILE + "Get_QuestionView_Detail?";
    public static String GET_TEST_IMAGES = API_DOMAIN_MOBILE + "Get_Image_test_StudentWise_Detail?";
    public static String GET_TEST_OFFLINE_IMAGES = API_DOMAIN_MOBILE + "GetOfflineCutedImages?";
    public static String GET_TEST_SCANNED_OFFLINE_IMAGES = API_DOMAIN_MOBILE + "Get_offline_Test_Detail?";
    /**
     * The mobile GET_NOTICE_BOARD near the top names the same method, GetAllNoticeBoard, on a
     * different service prefix. The two fields therefore reach different services.
     */
    public static String GET_ALL_NOTICE_BOARD = API_DOMAIN + "GetAllNoticeBoard?";
    public static String GET_ALL_FAVOURITE_NOTICE_BOARD = API_DOMAIN + "GetAllFaverateNoticeBoard?";
    public static String SEND_REPORT = API_DOMAIN_MOBILE + "Report_Issue?";
    public static String GET_REPORT_LIST = API_DOMAIN_MOBILE + "Report_Issue_List?";
    public static String GET_REPORT_ISSUE_SCREEN_SHOT = API_DOMAIN_MOBILE + "Report_Issue_GetTicketScreenShot?";
    public static String GET_REPORT_ISSUE_FEEDBACK_LIST = API_DOMAIN_MOBILE + "Report_Issue_GetFeedbackList?";
    public static String GET_REPORT_ISSUE_FEEDBACK_REPLY = API_DOMAIN_MOBILE + "Report_Issue_FeedBackReply?";
    /**
     * The three chat lists use API_DOMAIN_WEB. Updating the chat room goes through the mobile
     * prefix instead.
     */
    public static String GET_RECENT_CHAT = API_DOMAIN_WEB + "GetAllRecentChatsByID?";
    public static String GET_GROUP_CHAT = API_DOMAIN_WEB + "GetGroupListByID?";
    public static String GET_FRIENDS_CHAT = API_DOMAIN_WEB + "GetAllUserListChatNewByID?";
    public static String UPDATE_RECENT_CHAT_ROOM_MSG = API_DOMAIN_MOBILE + "Insert_ChatRoom?";
    public static String GET_ALL_NOTIFICATION_TOP_20 = API_DOMAIN + "GetAllNotificationTop20?";
    public static String GET_ALL_UNREAD_NOTIFICATION_COUNT_BY_ID = API_DOMAIN + "GetUnreadNotificationCount?";
    /**
     * A complete address on a different port and service from BASE_URL, so it is used as is.
     * Prefixing it with BASE_URL would place two hosts in one string.
     */
    public static String GET_ALL_USER_NOTIFICATION = "http://203.0.113.10:3030/EshelfExternalWebServices.asmx/SP_MstUserNotification_GetCount_ByUserID?";
    /**
     * Unlike most paths here, it has no trailing question mark. A caller adding query parameters
     * must supply the question mark itself.
     */
    public static String GET_ALL_NOTIFICATION = API_DOMAIN_MOBILE + "Get_Notification";
    /**
     * Clearing, marking one notification seen and marking all seen are three separate server
     * methods. Each ends in a question mark for the identifier parameters the caller appends.
     */
    public static String CLEAR_NOTIFICATION = API_DOMAIN_MOBILE + "Notification_Clear_By_UserID?";
    public static String SEEN_NOTIFICATION = API_DOMAIN_MOBILE + "Notification_Seen_by_NotificationID?";
    public static String ALL_SEEN_NOTIFICATION = API_DOMAIN_MOBILE + "Notification_Set_All_seen?";

    public static String GET_NOTIFICATION_SUBJECT = API_DOMAIN_MOBILE + "Get_SubjectId_from_Test?";

    public static String FORGOT_PASSWORD = API_DOMAIN + "Login?";

    public static String GET_STUDENT_LIST_FOR_TEST_CHECK = API_DOMAIN_MOBILE + "GetStudentListForTestCheck?";
    /**
     * Per-question marks, final submission of a checked test and declaring results are separate
     * server methods. The order in which callers use them is decided outside this class.
     */
    public static String INSERT_QUESTION_MARK_PER_QUESTION = API_DOMAIN_MOBILE + "InsertUpdateCheckQueMark?";
    public static String FINAL_SUBMIT_CHECK_TEST = API_DOMAIN_MOBILE + "FinalSubmitCheckTest?";
    public static String DECLARE_TEST_RESULT = API_DOMAIN_MOBILE + "DeclareTestResult?";
    public static String GET_TEST_INFO = API_DOMAIN_MOBILE + "GetTestInfo2?";
    /**
     * Neither this path nor GET_REMAINING_TEST_TIME below ends in a question mark. A caller
     * building a query string for either must add that separator itself.
     */
    public static String INSERT_UPDATE_TEST_TIME = API_DOMAIN_MOBILE + "InsertUpdateTestTimer";
    public static String GET_REMAINING_TEST_TIME = API_DOMAIN_MOBILE + "GetTestRemainingUpTime";

    //CUSTOM TEST
    public static String GET_CUSTOM_TEST_LIST = API_DOMAIN_MOBILE + "Get_Custom_Test_List?";
    /**
     * The custom-test paths that follow all use the mobile prefix and end in a question mark.
     */
    public static String CUSTOM_TEST_ACTION = API_DOMAIN_MOBILE + "CustomTestAction?";
    public static String CE_CUSTOM_CHECK_QUE_AVAILABLE = API_DOMAIN_MOBILE + "CheckSectionQueCount?";

    public static String CUSTOM_TEST_GET_TOPIC = API_DOMAIN_MOBILE + "Get_Topic_List?";
    public static String CUSTOM_TEST_INSET_BASIC_INFO = API_DOMAIN_MOBILE + "Insert_Custom_BasicInfo?";
    /**
     * Each CE custom step has its own server method beside the plain custom one, for example
     * Insert_Custom_BasicInfo next to Insert_CECustom_BasicInfo. The two flows reach different
     * methods.
     */
    public static String CUSTOM_TEST_CE_INSET_BASIC_INFO = API_DOMAIN_MOBILE + "Insert_CECustom_BasicInfo?";
    public static String CUSTOM_TEST_INSET_BOOK_CHEPTER = API_DOMAIN_MOBILE + "Insert_Custom_Book_Chep_Topic?";
    public static String CUSTOM_TEST_DELETE_SECTION = API_DOMAIN_MOBILE + "Delete_Custom_Section?";
    public static String CUSTOM_TEST_GET_SECTION_LIST = API_DOMAIN_MOBILE + "Get_Custom_SectionList?";
    public static String CUSTOM_TEST_ADD_SECTION = API_DOMAIN_MOBILE + "Insert_Custom_AddSection?";
    public static String CUSTOM_TEST_CE_ADD_SECTION = API_DOMAIN_MOBILE + "Insert_CECustom_Section?";
    public static String CUSTOM_TEST_GET_BOOK_CHEPTER_TOPIC_LIST = API_DOMAIN_MOBILE + "Get_Custom_Book_Chap_Topic_List?";
    public static String CUSTOM_TEST_GET_BASIC_DETAIL_FOR_EDIT = API_DOMAIN_MOBILE + "Get_Custom_Test_Edit?";
    public static String CUSTOM_TEST_DELETE_BOOK_CHAP_TOPIC = API_DOMAIN_MOBILE + "Delete_Custom_Book_Chap_Topic_List?";
    public static String CUSTOM_TEST_GET_AUTO_QUE_LIST = API_DOMAIN_MOBILE + "Get_CustomTest_AutoQuestionlist?";
    public static String CUSTOM_TEST_LIST_FOR_RESULT = API_DOMAIN_MOBILE + "Get_Custom_Test_View_Result_List?";
    public static String CUSTOM_TEST_SET_STUDENT_ANSWER = API_DOMAIN_MOBILE + "Insert_Custom_Test_Answer?";
    public static String CUSTOM_TEST_GET_STUDENT_ANSWER = API_DOMAIN_MOBILE + "Get_Student_Custom_Test_Answer_List?";
    public static String CUSTOM_TEST_GET_TOTAL_CURRECT_QUE = API_DOMAIN_MOBILE + "Get_Custom_Test_Total_Question_Ans?";

    //VIDEO ASSIGNMENT
    public static String INSERT_ASSIGNMENT_VIDEO_VIEW = API_DOMAIN_MOBILE + "InsertAssignmentVideoView?";
    public static String ASSIGNMENT_VIDEO_START = API_DOMAIN_MOBILE + "Assignment_TestStart?";

    public static String TEACHER_HOMEWORK_LIST = API_DOMAIN_MOBILE + "MyHomeworkList?";
    public static String INSERT_DEVICE_MASTER = API_DOMAIN_MOBILE + "InsertDeviceMaster?";
    public static String CHECK_MODULE_ACCESS = API_DOMAIN_MOBILE + "CheckModuleAccessRight?";

    public static String GET_STUDENT_LIST_FOR_HOMEWORK_CHECK = API_DOMAIN_MOBILE + "GetStudentListForHomeWorkCheck?";

    //SYLLABUS PROGRESS
    public static String GET_SYLLABUS_PROGRESS_LIST = API_DOMAIN_MOBILE + "GetSyllabusProgressBookList?";
    /**
     * The progress bars are fetched per level: book, then chapter, then topic, each through its
     * own server method. ACTION_SYLLABUS_PROGRESS is a separate path.
     */
    public static String BIND_BOOK_PROGRESS_BAR = API_DOMAIN_MOBILE + "BindBookProgressBar?";
    public static  String BIND_CHAPTER_PROGRESS_BAR=API_DOMAIN_MOBILE + "BindChapProgressBar?";
    public static  String BIND_TOPIC_PROGRESS_BAR=API_DOMAIN_MOBILE + "BindSyllabusProgressTopic?";
    public static  String ACTION_SYLLABUS_PROGRESS=API_DOMAIN_MOBILE + "ActionSyllabusProgress?";

    //TEST DEVICE FLAG MANAGE
    public static String GET_TOTAL_ATTEMPTED_QUESTION = API_DOMAIN_MOBILE + "Get_Total_Attempted_Question?";
    public static String INSERT_DEVICE_FLAG = API_DOMAIN_MOBILE + "InsertDeviceFlag?";
    public static String GET_TEST_DETAIL_LIGHT = API_DOMAIN_MOBILE + "Get_Test_Detail_Light?";

    //CE MODULE
    public static  String GET_CE_TEST_LIST = API_DOMAIN_MOBILE + "CETestList?";
    /**
     * The _New list is a distinct server method, CETestList_New, beside CETestList on the line
     * above.
     */
    public static  String GET_CE_TEST_LIST_NEW = API_DOMAIN_MOBILE + "CETestList_New?";
    public static  String ADD_UPDATE_CE_TEST_BASIC_INFO = API_DOMAIN_MOBILE + "AddUpdateCETestBasicInfo?";
    public static  String INSERT_CE_TEST_SECTION = API_DOMAIN_MOBILE + "insertCETestSection?";
    public static  String GET_CE_QUE_LIST = API_DOMAIN_MOBILE + "GetCEQuestionList?";
    public static  String AUTO_ALL_ALL_SECTION_CE_QUESTION_LIST = API_DOMAIN_MOBILE + "AutoAddAllSectionCEQuestionlist?";

    public static  String CE_GET_STUDENT_LIST = API_DOMAIN_MOBILE + "GetCEStudentList?";
    public static  String BIND_CE_STANDARD = API_DOMAIN_MOBILE + "BindCEStandard?";
    public static  String BIND_CE_SUBJECT = API_DOMAIN_MOBILE + "BindCESubjectByStandard?";
    public static  String BIND_CE_DIVISION = API_DOMAIN_MOBILE + "BindCEDivisionBySubject?";
    public static  String BIND_TOPIC_GROUP = API_DOMAIN_MOBILE + "BindTopicGroup?";
    public static  String BIND_GROUP_TOPIC = API_DOMAIN_MOBILE + "BindGroupTopic?";
    public static  String AUTO_ADD_SECTION_CE_QUE_LIST = API_DOMAIN_MOBILE + "AutoAddSectionCEQuestionlist?";


    /**
     * Differs from GET_CE_TEST_LIST only by the Get_ in the method name, Get_CETestList against
     * CETestList. These are two distinct server methods.
     */
    public static  String GET_TEACHER_CE_TEST_LIST = API_DOMAIN_MOBILE + "Get_CETestList?";
    public static  String GET_TEACHER_CE_TEST_DETAIL = API_DOMAIN_MOBILE + "Get_CETest_Detail?";
    public static  String DELETE_SECTION_QUE = API_DOMAIN_MOBILE + "Delete_All_CESection_QueSection?";

    public static  String GET_BOARD_FOR_CE_TEST_MAKING = API_DOMAIN_MOBILE + "Get_MultiBoard_By_UserID?";
    public static  String GET_EXAM_FOR_CE_TEST_MAKING = API_DOMAIN_MOBILE + "Bind_CEExam_DropDwonList?";
    public static  String GET_SUBJECT_ID_AND_NAME = API_DOMAIN_MOBILE + "Get_CEExam_SubjectName_ID_By_BoardID?";

    public static  String MY_STUDENT_TEACHER_DIV = API_DOMAIN_MOBILE + "MyStudentTeacherDivision?";
    public static  String CE_ATTEMPT_QUE = API_DOMAIN_MOBILE + "CEAttemptAndPendingQueCount?";

    //CE CUSTOM TEST
    public static  String CUSTOM_CE_BIND_SUBJECT_LIST = API_DOMAIN_MOBILE + "BindCESectionSubjectList?";
    public static  String CUSTOM_CE_BIND_TOPIC = API_DOMAIN_MOBILE + "BindCECustomGroupTopic?";
    public static  String CUSTOM_CE_EDIT_DETAIL = API_DOMAIN_MOBILE + "Get_CE_Custom_Test_BasicInfo?";
    public static  String CUSTOM_CE_EDIT_SECTION_DETAIL = API_DOMAIN_MOBILE + "Get_CE_Custom_SectionList?";
    public static  String GET_ALL_CE_QUE_TYPE = API_DOMAIN_MOBILE + "GetAllCEQuestionType?";
    public static  String GET_CUSTOM_CE_SUBJECT_BY_TOPIC = API_DOMAIN_MOBILE + "BindCESectionSubjectListByTopic?";

    public static String LIVE_CAST_CREATE = API_DOMAIN_MOBILE + "LiveCast_Create?";
    public static String LIVE_CAST_CREATE_STEP_2 = API_DOMAIN_MOBILE + "LiveCast_Create_Step_2?";
    public static String LIVE_CAST_GET_STUDENT = API_DOMAIN_MOBILE + "LiveCast_Get_Student?";
    public static String LIVE_CAST_EDIT_INFO= API_DOMAIN_MOBILE + "LiveCast_Edit_Info?";
    public static String LIVE_CAST_REMOVE_USER= API_DOMAIN_MOBILE + "LiveCast_Add_Remove_User?";
    /**
     * Although grouped with the live-cast fields, this path names GetBooksBySubjectId_New, a
     * variant of the method GET_SUBJECT_BOOK calls, rather than a LiveCast method.
     */
    public static String LIVE_CAST_GET_BOOK= API_DOMAIN_MOBILE + "GetBooksBySubjectId_New?";
    public static String LIVE_CAST_GET_TEST_QUESTIONS= API_DOMAIN_MOBILE + "LiveCast_Get_Test_Questions?";

    public static String LIVE_CAST_GET_SELECTED_QUE= API_DOMAIN_MOBILE + "LiveCast_Get_Test?";
    public static String LIVE_CAST_INSERT_QUE= API_DOMAIN_MOBILE + "LiveCast_Insert_Test_Questions?";
    public static String LIVE_CAST_DELETE= API_DOMAIN_MOBILE + "LiveCast_Delete?";

    public static String LIVE_CAST_RECORD_FLAG= API_DOMAIN_MOBILE + "LiveCast_Record_Flag?";

    public static String LIVE_CAST_TEACHER_DIVISION= API_DOMAIN_MOBILE + "Get_Teacher_Division?";

    /**
     * The path is LiveCast_Student_Quiz, so the field reaches that method whatever its name
     * suggests about the result.
     */
    public static String LIVE_CAST_GET_TEST_ID_FROM_LIVE_CAST_ID= API_DOMAIN_MOBILE + "LiveCast_Student_Quiz?";
    public static String GET_NOTIFICATION_DETAIL= API_DOMAIN_MOBILE + "GetNotification_Detail?";
    public static String GET_NOTIFICATION_DETAIL_REFRENCE= API_DOMAIN_MOBILE + "GetNotification_Detail_Refrence?";
    public static String GET_NOTIFICATION_DETAIL_NOTE= API_DOMAIN_MOBILE + "GetNotification_Detail_Note?";
    public static String GET_NOTIFICATION_DETAIL_FORUM= API_DOMAIN_MOBILE + "GetNotification_Detail_Forum?";
    public static String GET_MY_TASK= API_DOMAIN_MOBILE + "TodayStudentTask?";
    public static String GET_HELP= API_DOMAIN_MOBILE + "GetHelp?";


    // Returns "N.A" for null, empty or "null"-containing values, otherwise the trimmed value
    public static String validResponse(String response){
        // The tests run left to right and short-circuit, so the null test must come first; calling
        // equalsIgnoreCase on null would throw. equalsIgnoreCase catches NULL in any case, but
        // contains is case-sensitive and matches anywhere. A value embedding the lower-case
        // letters null, such as annulled, also becomes N.A, while an embedded NULL does not. A
        // blank value such as three spaces passes every test and comes back as the empty string.
        response = (response == null || response.equalsIgnoreCase("null") || response.equalsIgnoreCase("") || response.contains("null") ) ? "N.A" : response;
        // Trimming comes after the checks, so N.A passes through unchanged and a real value loses
        // its surrounding spaces; for example, " 5 " gives "5".
        return response.trim();
    }
    /**
     * Both fields are shared by every call to validatePassword, which overwrites them each time.
     * They hold only the last pattern and matcher between calls.
     */
    private static Pattern pattern;
    private static Matcher matcher;

    /**
     * The two lookaheads each scan the whole input from its start, requiring at least one digit
     * and one lower-case ASCII letter somewhere. .{8,} then needs eight or more characters.
     * Upper-case letters and symbols are allowed but not required. The dot excludes line
     * terminators, so a password containing a newline never matches.
     */
    private static final String PASSWORD_PATTERN =
            "((?=.*\\d)(?=.*[a-z]).{8,})";

    // True when the password has at least 8 characters with a digit and a lower-case letter
    public static boolean validatePassword(String password) {
        // The pattern is compiled afresh on each call, so the result depends only on the argument,
        // not on earlier calls.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        // A null password makes Pattern.matcher throw a NullPointerException, so callers must pass
        // a non-null string.
        matcher = pattern.matcher(password);
        // matches() requires the whole input to fit, so the length rule covers the entire string.
        // abcdefg1 (eight characters, with a digit and a lower-case letter) gives true. abcdefgh
        // gives false for lacking a digit, and ABCDEFG1 gives false for lacking a lower-case
        // letter.
        return matcher.matches();
    }

    // The fixed address a call site names (lookup, version check), or the address in the system
    // property "testcraft.server" when that is set
    public static String server(String address) {
        // System.getProperty returns the property value when it is set and otherwise the given
        // address. Starting the program with -Dtestcraft.server set redirects every caller of this
        // method without a code change. With the property unset and a null address, null is
        // returned.
        return System.getProperty("testcraft.server", address);
    }



}
