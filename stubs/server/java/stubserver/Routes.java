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
        P8Handlers p8 = new P8Handlers(s, p1);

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
        s.route("mobileservice.asmx/CheckExamDateToStart?", p8::examStart);            // CHECK_EXAM_START_TIME
        s.route("mobileservice.asmx/Get_TestStudentID?", p8::testStudentId);           // GET_TEST_STUDENT_ID
        s.route("mobileservice.asmx/InsertDeviceFlag?", p8::deviceFlag);               // INSERT_DEVICE_FLAG
        s.route("mobileservice.asmx/StudentTestStart?", p8::testStart);                // GET_TEST_STATUS
        s.route("mobileservice.asmx/InsertUpdateTestTimer", p8::addTestTime);          // INSERT_UPDATE_TEST_TIME
        s.route("mobileservice.asmx/GetTestRemainingUpTime", p8::remainingTime);       // GET_REMAINING_TEST_TIME
        s.route("mobileservice.asmx/Get_Test_Detail?", p8::testDetail);                // GET_TEST_DETAIL
        s.route("mobileservice.asmx/Get_Test_Detail_2?", p8::testDetail);              // GET_TEST_DETAIL_NEW_2
        s.route("mobileservice.asmx/Get_Test_Detail_Light?", p8::testDetail);          // GET_TEST_DETAIL_LIGHT
        s.route("mobileservice.asmx/Get_Test_Detail_New_Remark?", p8::testDetail);     // GET_TEST_DETAIL_NEW_REMARKS
        s.route("mobileservice.asmx/Insert_Test_Answer_from_students_New2?", p8::saveAnswer); // SET_TEST_STUDENT_ANSWER_NEW
        s.route("mobileservice.asmx/InsertMatchAnswer_Formatch?", p8::saveMatchAnswer); // SET_TEST_MATCH_FOLLOWING_ANSWER
        s.route("mobileservice.asmx/Get_Student_Answer_List?", p8::answerList);        // GET_STUDENT_ANSWER_LIST
        s.route("mobileservice.asmx/Get_Total_Attempted_Question?", p8::attemptedCount); // GET_TOTAL_ATTEMPTED_QUESTION
        s.route("mobileservice.asmx/SetVisited?", p8::visited);                        // SET_CE_TEST_QUE_VISITED
        s.route("mobileservice.asmx/SowHint?", p8::showHint);                          // GET_QUESTION_HINT
        s.route("mobileservice.asmx/Get_Used_hint_count?", p8::usedHints);             // GET_TEST_HINT_COUNTER
        s.route("mobileservice.asmx/TestSubmit?", p8::submit);                         // TEST_SUBMIT
        s.route("mobileservice.asmx/Test_ImageFile_Insert_New?", p8::addSheetImage);   // TEST_IMAGEFILE_INSERT_NEW
        s.route("mobileservice.asmx/Get_Image_test_StudentWise_Detail?", p8::sheetImages); // GET_TEST_IMAGES
        s.route("mobileservice.asmx/TestImageUploadStatusCheck?", p8::uploadAllowed);  // TEST_IMAGE_UPLOAD_STATUS_CHECK
        s.route("mobileservice.asmx/MyVideoAssignment?", p8::myAssignments);           // MY_VIDEO_ASSIGNMENT
        s.route("mobileservice.asmx/MyHomeworkList?", p8::teacherHomework);            // TEACHER_HOMEWORK_LIST
        s.route("mobileservice.asmx/DeleteTeacherTest?", p8::deleteTest);              // DELETE_TEACHER_TEST_FROM_INFO
        s.route("api/FileUpload/uploadfiletest", p8::testFileUpload);                  // answer-sheet photos
        s.route("api/FileUpload/UploadFileTestImage", p8::testFileUpload);             // answer-sheet photos
        s.route("m_TestPrintStudent.aspx", p8::printPaper);                            // printable paper

        // P9 results and checking

        // P10 CE-type tests

        // P11 custom tests

        // P12 homework and remedial

        // P13 live cast

        // P14 help, settings, reports, notifications

        // files and the chat hub's transport
        s.prefix("upload/", p1::uploadedFile);
        s.route("api/FileUpload/uploadfile", p1::fileUpload);                           // notes, forum, chat attachments
        s.prefix("signalr/", s.hub()::handle);

        // SignalR hub methods (client -> server)
        s.hub().method("connect", p1::hubConnect);
    }
}
