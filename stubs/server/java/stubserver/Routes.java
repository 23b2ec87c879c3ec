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
        P6Handlers p6 = new P6Handlers(s);
        s.route("webservice.asmx/GetAllRecentChatsByID?", p6::recentChats);             // GET_RECENT_CHAT
        s.route("webservice.asmx/GetGroupListByID?", p6::groups);                       // GET_GROUP_CHAT
        s.route("webservice.asmx/GetAllUserListChatNewByID?", p6::friends);             // GET_FRIENDS_CHAT
        s.route("mobileservice.asmx/Insert_ChatRoom?", p6::insertChatRoom);             // UPDATE_RECENT_CHAT_ROOM_MSG

        // P7 test making

        // P8 test taking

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
        s.hub().method("initiateChat", p6::initiateChat);
        s.hub().method("initiateGroups", p6::initiateGroups);
        s.hub().method("lastSeen", p6::lastSeen);
        s.hub().method("getPreviousChats", p6::previousChats);
        s.hub().method("sendChatMsg", p6::sendChatMsg);
        s.hub().method("getGroupMember", p6::groupMembers);
        s.hub().method("addremoveGroupMember", p6::addRemoveMember);
        s.hub().method("deleteGroup", p6::deleteGroup);
        s.hub().method("updategroupname", p6::renameGroup);
        s.hub().method("getRoomBlocked", p6::roomBlocked);
        s.hub().method("blockChatRoom", p6::blockRoom);
        s.hub().method("unBlockChatRoom", p6::unblockRoom);
    }
}
