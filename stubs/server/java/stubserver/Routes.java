// The routing table of the stand-in of the institute web service: every path the app calls (as
// sessionManager.getLink() + TcAPI.X, or the lookup / version addresses) -> its handler, and the
// SignalR hub's methods. Handlers live in one file per part (P1Handlers, …). A path is written as
// the app names it; "?" at the end, a leading "/" and case do not count.
package stubserver;

final class Routes {

    private Routes() {
    }

    static void addAll(StubServer s) {
        P1Handlers p1 = new P1Handlers(s);

        // institute lookup and version check (the app's fixed hosts, replaced by testcraft.server)
        s.route("webservice.asmx/Get_InstituteUrl", p1::instituteUrl);
        s.route("webservice.asmx/Get_AppUpdate?", p1::appUpdate);                        // TcAPI.VERSION

        // P1 start, login, session, dashboards
        s.route("TestCraftService.asmx/Login?", p1::login);                              // TcAPI.LOGIN
        s.route("mobileservice.asmx/GetAcademicYear?", p1::academicYear);                // GET_ACADEMIC_YEAR
        s.route("mobileservice.asmx/GetForgot_Password_Step1?", p1::forgotStep1);        // FORGOT_PASSWORD_STEP1
        s.route("mobileservice.asmx/GetForgot_Password_Step2?", p1::forgotStep2);        // FORGOT_PASSWORD_STEP2
        s.route("mobileservice.asmx/GetUserMobileNo?", p1::userMobileNo);                // GET_USER_MOBILE_NO
        s.route("mobileservice.asmx/SendPassword?", p1::sendPassword);                   // SEND_PASSWORD
        s.route("mobileservice.asmx/Get_Notification", p1::notifications);               // GET_ALL_NOTIFICATION
        s.route("mobileservice.asmx/Get_Profile_Detail_by_UserID?", p1::profile);        // GET_USER_PROFILE
        s.route("mobileservice.asmx/ChangePassword?", p1::changePassword);               // CHANGE_PASSWORD (ChangePasswordActivity)
        s.route("mobileservice.asmx/GetSubjectList_By_Students?", p1::subjectsByStudent); // GET_SUBJECT_BY_STUDENTS
        s.route("mobileservice.asmx/GetSubjectList_By_Teacher?", p1::subjectsByTeacher); // GET_SUBJECT_BY_TEACHER
        s.route("mobileservice.asmx/GetSyllabusProgressBookList?", p1::syllabusProgressList); // GET_SYLLABUS_PROGRESS_LIST
        s.route("mobileservice.asmx/CheckModuleAccessRight?", p1::moduleAccess);         // CHECK_MODULE_ACCESS
        s.route("mobileservice.asmx/DropDown_NoteType?", p1::noteTypes);                 // GET_NOTE_FILTER_DROP_DOWN
        s.route("mobileservice.asmx/Report_Issue_GetTicketScreenShot?", p1::ticketScreenShot); // GET_REPORT_ISSUE_SCREEN_SHOT
        // subject hub, Info tab
        s.route("TestCraftService.asmx/GetSubjectDetailForStudent?", p1::subjectDetail); // GET_SUBJECT_DETAIL
        s.route("mobileservice.asmx/Subject_test_list?", p1::studentTestList);           // GET_SUBJECT_TEST
        s.route("mobileservice.asmx/Get_TestList?", p1::teacherTestList);                // GET_TEACHER_SUBJECT_TEST
        // subject hub, Books tab (also the book pickers of other screens)
        s.route("mobileservice.asmx/GetBooksBySubjectId?", p1::subjectBooks);            // GET_SUBJECT_BOOK

        // P2 study material

        // P3 videos

        // P4 forum

        // P5 notice board, calendar, timetable, my students

        // P6 chat (web endpoints; hub methods below)

        // P7 test making

        // P8 test taking

        // P9 results and checking

        // P10 CE-type tests

        // P11 custom tests

        // P12 homework and remedial

        // P13 live cast
        P13Handlers p13 = new P13Handlers(s);
        s.route("mobileservice.asmx/LiveCast_Get_List?", p13::list);                     // GET_LIVE_CAST_LIST
        s.route("mobileservice.asmx/LiveCast_Start_New?", p13::start);                   // GET_LIVE_CAST_START
        s.route("livecast/join", p13::meetingPage);                                       // the address LiveCast_Start_New gives
        s.route("mobileservice.asmx/LiveCast_Get_Videos_List?", p13::library);          // GET_LIVE_CAST_LIBRARY
        s.route("mobileservice.asmx/LiveCast_Video_Play?", p13::playbackHost);          // GET_LIVE_CAST_LIBRARY_FROM
        s.route("playback/presentation/2.0/playback.html", p13::playbackPage);           // LiveCastLibraryAdapter's playback hosts
        s.route("mobileservice.asmx/LiveCast_Record_Flag?", p13::recordFlag);           // LIVE_CAST_RECORD_FLAG
        s.route("mobileservice.asmx/Get_Teacher_Division?", p13::teacherDivisions);     // LIVE_CAST_TEACHER_DIVISION
        s.route("mobileservice.asmx/LiveCast_Get_Student?", p13::students);             // LIVE_CAST_GET_STUDENT
        s.route("mobileservice.asmx/LiveCast_Create?", p13::create);                    // LIVE_CAST_CREATE
        s.route("mobileservice.asmx/LiveCast_Edit_Info?", p13::editInfo);               // LIVE_CAST_EDIT_INFO
        s.route("mobileservice.asmx/LiveCast_Add_Remove_User?", p13::addRemoveUsers);   // LIVE_CAST_REMOVE_USER
        s.route("mobileservice.asmx/GetBooksBySubjectId_New?", p13::books);             // LIVE_CAST_GET_BOOK
        s.route("mobileservice.asmx/LiveCast_Create_Step_2?", p13::attachQuiz);         // LIVE_CAST_CREATE_STEP_2
        s.route("mobileservice.asmx/LiveCast_Get_Test_Questions?", p13::bankQuestions); // LIVE_CAST_GET_TEST_QUESTIONS
        s.route("mobileservice.asmx/LiveCast_Get_Test?", p13::quizQuestions);           // LIVE_CAST_GET_SELECTED_QUE
        s.route("mobileservice.asmx/LiveCast_Insert_Test_Questions?", p13::changeQuizQuestions); // LIVE_CAST_INSERT_QUE
        // owned by P2: temporary until P2 lands
        s.route("mobileservice.asmx/GetTopic_By_ChapperID?", p13::topicsByChapter);     // GET_SUBJECT_BOOK_CHAPTER_TOPIC
        s.route("mobileservice.asmx/GetSubTopic_By_TopicID?", p13::subTopicsByTopic);   // GET_SUBTOPIC_BY_TOPIC
        // owned by P8: temporary until P8 lands (the live quiz screen, LiveCastOneByOneViewActivity)
        s.route("mobileservice.asmx/Get_TestStudentID?", p13::testStudentId);           // GET_TEST_STUDENT_ID
        s.route("mobileservice.asmx/InsertDeviceFlag?", p13::deviceFlag);               // INSERT_DEVICE_FLAG
        s.route("mobileservice.asmx/StudentTestStart?", p13::testStart);                // GET_TEST_STATUS
        s.route("mobileservice.asmx/InsertUpdateTestTimer", p13::addTestTime);          // INSERT_UPDATE_TEST_TIME
        s.route("mobileservice.asmx/Get_Test_Detail_Light?", p13::testDetail);          // GET_TEST_DETAIL_LIGHT
        s.route("mobileservice.asmx/Insert_Test_Answer_from_students_New2?", p13::saveAnswer); // SET_TEST_STUDENT_ANSWER_NEW
        s.route("mobileservice.asmx/Get_Student_Answer_List?", p13::answerList);        // GET_STUDENT_ANSWER_LIST
        s.route("mobileservice.asmx/Get_Total_Attempted_Question?", p13::attemptedCount); // GET_TOTAL_ATTEMPTED_QUESTION
        s.route("mobileservice.asmx/Get_Used_hint_count?", p13::usedHints);             // GET_TEST_HINT_COUNTER
        s.route("mobileservice.asmx/TestSubmit?", p13::submit);                         // TEST_SUBMIT

        // P14 help, settings, reports, notifications

        // files and the chat hub's transport
        s.prefix("upload/", p1::uploadedFile);
        s.route("api/FileUpload/uploadfile", p1::fileUpload);                           // notes, forum, chat attachments
        s.prefix("signalr/", s.hub()::handle);

        // SignalR hub methods (client -> server)
        s.hub().method("connect", p1::hubConnect);
    }
}
