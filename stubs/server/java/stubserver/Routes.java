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
        P2Handlers p2 = new P2Handlers(s);
        P5Handlers p5 = new P5Handlers(s);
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
        s.route("mobileservice.asmx/GetChapter_By_SubjectID?", p2::chaptersBySubject);   // GET_CHAPTER_BY_SUBJECT
        s.route("mobileservice.asmx/GetTopic_By_ChapperID?", p2::topicsByChapter);      // GET_TOPIC_BY_CHAPTER, GET_SUBJECT_BOOK_CHAPTER_TOPIC
        s.route("mobileservice.asmx/GetSubTopic_By_TopicID?", p2::subTopicsByTopic);    // GET_SUBTOPIC_BY_TOPIC
        s.route("TestCraftService.asmx/GetChapterForBookByBookId?", p2::chaptersByBook); // GET_SUBJECT_BOOK_CHAPTER
        s.route("TestCraftService.asmx/GetTags?", p2::tags);                            // GET_SUBJECT_BOOK_CHAPTER_TAG
        s.route("mobileservice.asmx/Get_UserList_For_ShareVideo?", p2::shareUsers);     // GET_USERLIST_SHAREVIDEO
        s.route("mobileservice.asmx/Get_Recently_Five_UserList_For_Video_Shared?", p2::recentShareUsers); // GET_RECENT_USERLIST_SHAREVIDEO
        s.route("mobileservice.asmx/ReferenceFavourite?", p2::referenceFavourite);      // GET_REFERENCE_FAVOURITE
        s.route("mobileservice.asmx/Get_Subject_NoteList?", p2::noteList);               // GET_SUBJECT_NOTES_LIST
        s.route("mobileservice.asmx/Get_Teacher_Subject_NoteList?", p2::noteList);       // GET_TEACHER_SUBJECT_NOTES_TYPE
        s.route("mobileservice.asmx/Get_Note_Detail?", p2::noteDetail);                  // GET_NOTE_DETAIL
        s.route("mobileservice.asmx/CreateNote?", p2::createNote);                       // GET_NOTE_ADD
        s.route("mobileservice.asmx/Share_Note?", p2::shareNote);                        // SHARE_NOTE
        s.route("mobileservice.asmx/DeleteOwnNote?", p2::deleteNote);                    // GET_NOTE_DELETE (NoteDetailActivity)
        s.route("mobileservice.asmx/Get_Subject_Note_Detail_view?", p2::subjectNoteDetail); // GET_SUBJECT_NOTE_DETAIL
        s.route("mobileservice.asmx/NoteLink?", p2::noteLinks);                          // GET_SUBJECT_NOTE_LINK
        s.route("mobileservice.asmx/Get_Reference?", p2::references);                    // GET_REFERENCE
        s.route("mobileservice.asmx/GetReferenceDetail_Level_BY_ReferenceID?", p2::referenceDetail); // GET_REFERENCE_DETAIL
        s.route("TestCraftService.asmx/GetSubsyllabusBysubject?", p2::syllabus);         // GET_SUBJECT_SYLLABUS
        s.route("mobileservice.asmx/GetEunit_Name?", p2::examUnits);                     // GET_SUBJECT_EXAM_UNIT
        s.route("mobileservice.asmx/BindBookProgressBar?", p2::bookProgress);            // BIND_BOOK_PROGRESS_BAR
        s.route("mobileservice.asmx/BindChapProgressBar?", p2::chapterProgress);         // BIND_CHAPTER_PROGRESS_BAR
        s.route("mobileservice.asmx/BindSyllabusProgressTopic?", p2::topicProgress);     // BIND_TOPIC_PROGRESS_BAR
        s.route("mobileservice.asmx/ActionSyllabusProgress?", p2::setTopicProgress);     // ACTION_SYLLABUS_PROGRESS
        s.route("mobileservice.asmx/Get_Important_Queation?", p2::importantQuestions);  // GET_SUBJECT_IMP
        s.route("mobileservice.asmx/Get_QuestionView_Detail?", p2::questionDetail);      // GET_QUESTION_VIEW_DETAIL

        // P3 videos
        P3Handlers p3 = new P3Handlers(s);
        s.route("mobileservice.asmx/GetVideo_Count_By_Main_Category?", p3::countByCategory); // GET_VIDEO_COUNT_BY_MAIN_CATEGORY
        s.route("mobileservice.asmx/GetVideo_Chapter_Top3?", p3.top3("Chapter"));           // GET_VIDEO_CHAPTER_TOP3
        s.route("mobileservice.asmx/GetVideo_Concept_Top3?", p3.top3("Concept"));           // GET_VIDEO_CONCEPT_TOP3
        s.route("mobileservice.asmx/GetVideo_OurSuggested_Top3_New?", p3.top3("Our Suggested")); // GET_VIDEO_OUR_SUGGESTED_TOP3_NEW
        s.route("mobileservice.asmx/GetVideo_Practical_Top3?", p3.top3("Practical"));       // GET_VIDEO_PRACTICAL_TOP3
        s.route("mobileservice.asmx/GetVideo_RecentViewed_Top3?", p3::recentTop3);          // GET_VIDEO_RECENT_TOP3
        s.route("mobileservice.asmx/GetVideo_Chapter_By_Subject?", p3.byCategory("Chapter")); // GET_VIDEO_CHAPTER
        s.route("mobileservice.asmx/GetVideo_Concept_By_Subject?", p3.byCategory("Concept")); // GET_VIDEO_CONCEPT
        s.route("mobileservice.asmx/GetVideo_OurSuggested_By_Subject?", p3.byCategory("Our Suggested")); // GET_VIDEO_OUR_SUGGESTED
        s.route("mobileservice.asmx/GetVideo_Practical_By_Subject?", p3.byCategory("Practical")); // GET_VIDEO_PRACTICAL
        s.route("mobileservice.asmx/Get_SharedVideo_BY_UserId?", p3::shared);               // GET_VIDEO_SHARED
        s.route("mobileservice.asmx/GetVideoBySearch?", p3::search);                        // GET_VIDEO_BY_SEARCH
        s.route("mobileservice.asmx/GetVideoDetail?", p3::detail);                          // GET_VIDEO_DETAIL
        s.route("mobileservice.asmx/Add_RecentView_Video?", p3::addRecent);                 // GET_ADD_RECENT_VIDEO
        s.route("mobileservice.asmx/GetYouTubeApiKey?", p3::youTubeKey);                    // GET_ADD_YOUTUBE_API_KEY
        s.route("mobileservice.asmx/Insert_ShareVideos?", p3::share);                       // GET_INSERT_SHAREVIDEO
        s.route("mobileservice.asmx/InsertAssignmentVideoView?", p3::assignmentVideoView);  // INSERT_ASSIGNMENT_VIDEO_VIEW
        s.route("mobileservice.asmx/Assignment_TestStart?", p3::assignmentStart);           // ASSIGNMENT_VIDEO_START

        // P4 forum
        P4Handlers p4 = new P4Handlers(s);
        s.route("mobileservice.asmx/Get_Forum?", p4::forum);                             // GET_FORUM
        s.route("mobileservice.asmx/Get_UserList_For_Forum?", p4::forumUsers);          // GET_FORUM_USER_LIST
        s.route("mobileservice.asmx/Insert_Form?", p4::saveForum);                       // GET_FORUM_ADD
        s.route("mobileservice.asmx/RemoveFormonID?", p4::deleteForum);                  // GET_FORUM_DELETE
        s.route("mobileservice.asmx/Share_Forum?", p4::shareForum);                      // SHARE_FORUM
        s.route("mobileservice.asmx/Get_Forume_Reply?", p4::replyList);                  // GET_FORUM_REPLY
        s.route("mobileservice.asmx/Count_ForForumReply?", p4::replyCounts);             // GET_FORUM_REPLY_COUNT
        s.route("mobileservice.asmx/Forum_Send_Comment?", p4::sendComment);              // GET_FORUM_SEND_COMMENT
        s.route("mobileservice.asmx/ReferenceLiked_ForReply?", p4::likeReply);           // GET_FORUM_REPLY_LIKE
        s.route("mobileservice.asmx/ReferenceDisLiked_ForReply?", p4::dislikeReply);     // GET_FORUM_REPLY_DISLIKE

        // P5 notice board, calendar, timetable, my students
        s.route("mobileservice.asmx/GetAllNoticeBoard?", p5::noticeBoard);               // GET_NOTICE_BOARD
        s.route("mobileservice.asmx/Add_Remove_Favourite_Notice?", p5::favouriteNotice); // ADD_REMOVE_FAVOURITE_NOTICE
        s.route("mobileservice.asmx/Get_CalenderEvent?", p5::events);                    // GET_EVENT
        s.route("mobileservice.asmx/InsertCalenderEvent?", p5::saveEvent);               // INSERT_CALENDAR_EVENT
        s.route("mobileservice.asmx/DeleteCalenderEvent?", p5::deleteEvent);             // DELETE_CALENDAR_EVENT
        s.route("mobileservice.asmx/Get_Students_TimeTable_New?", p5::studentTimeTable); // GET_STUDENTS_TIMETABLE_NEW
        s.route("mobileservice.asmx/Get_Teacher_TimeTable_New?", p5::teacherTimeTable);  // GET_TEACHER_TIMETABLE_NEW
        s.route("mobileservice.asmx/MyStudentTeacherDivision?", p5::teacherDivisions);   // MY_STUDENT_TEACHER_DIV
        s.route("mobileservice.asmx/Get_MyStudents_by_Teacher?", p5::myStudents);        // GET_MY_STUDENTS

        // P6 chat (web endpoints; hub methods below)
        P6Handlers p6 = new P6Handlers(s);
        s.route("webservice.asmx/GetAllRecentChatsByID?", p6::recentChats);             // GET_RECENT_CHAT
        s.route("webservice.asmx/GetGroupListByID?", p6::groups);                       // GET_GROUP_CHAT
        s.route("webservice.asmx/GetAllUserListChatNewByID?", p6::friends);             // GET_FRIENDS_CHAT
        s.route("mobileservice.asmx/Insert_ChatRoom?", p6::insertChatRoom);             // UPDATE_RECENT_CHAT_ROOM_MSG

        // P7 test making
        P7Handlers p7 = new P7Handlers(s, p8);
        s.route("mobileservice.asmx/InsertBasicInfoInTest?", p7::saveBasicInfo);        // GET_INSERT_BASIC_INFO
        s.route("mobileservice.asmx/Test_EditDetail?", p7::editDetail);                  // TEST_EDIT_DETAIL
        s.route("mobileservice.asmx/Test_BookChapter?", p7::testChapters);               // GET_TEST_BOOK_CHAPTER_DETAIL
        s.route("mobileservice.asmx/InsertBookChapterInTest?", p7::addChapter);          // INSERT_BOOKCHAPTER_TEST
        s.route("mobileservice.asmx/Test_BookChapterInsertBulk?", p7::addChapters);      // ADD_BULK_INSERT_BOOK_CHAPTER
        s.route("mobileservice.asmx/DeleteBookChapterInTest?", p7::deleteChapter);       // DELETE_BOOKCHAPTER_TEST
        s.route("mobileservice.asmx/Test_GetSectionList?", p7::sectionDetail);           // GET_TEST_SECTION_DETAIL
        s.route("mobileservice.asmx/GetRamingTestMark?", p7::marksLeft);                 // GET_REMAINGTEST_MARK
        s.route("mobileservice.asmx/GetQuestionType?", p7::questionTypes);               // GET_QUESTION_TYPE
        s.route("mobileservice.asmx/GetQuestionSubType?", p7::questionSubTypes);         // GET_QUESTION_SUB_TYPE_IN_TEST
        s.route("mobileservice.asmx/InsertSection?", p7::addSection);                    // INSERT_SECTION_IN_TEST
        s.route("mobileservice.asmx/DeleteSection?", p7::deleteSection);                 // DELETE_SECTION_IN_TEST
        s.route("mobileservice.asmx/GetSectionList?", p7::sectionList);                  // GET_SECTION_LIST
        s.route("mobileservice.asmx/GetQuestionListByType?", p7::questionList);          // GET_QUESTIONLIST_BY_TYPE
        s.route("mobileservice.asmx/InsertQueInTestSection?", p7::addQuestion);          // INSERT_QUESTION_IN_TEST_SECTION
        s.route("mobileservice.asmx/DeleteQueFromTest?", p7::deleteQuestion);            // DELETE_QUESTION_FROM_TEST_SECTION
        s.route("mobileservice.asmx/AutoAddQuestionToAllSec?", p7::autoAdd);             // GET_AUTO_ADD_QUESTION_TO_ALL_SEC
        s.route("mobileservice.asmx/GetDivisionFromTeacher ?", p7::divisions);           // GET_DIVISIONLIST_FOR_TEST
        s.route("mobileservice.asmx/GetStudentList?", p7::students);                     // GET_STUDENT_LIST_BY_DIVISION
        s.route("mobileservice.asmx/GetEnrollStudentList?", p7::enrolled);               // GET_ENROLL_STUDENT_LIST_BY_TEST
        s.route("mobileservice.asmx/AssignStudentForTest?", p7::enrol);                  // AASIGN_STUDENT_FOR_TEST
        s.route("mobileservice.asmx/AssignStudentForTest_Bulk?", p7::enrol);             // AASIGN_STUDENT_FOR_TEST_BULK
        s.route("mobileservice.asmx/DeleteEnrollStudent?", p7::unenrol);                 // GET_DELETE_FROM_ENTOLL_LIST
        s.route("mobileservice.asmx/DeleteEnrollStudent_Bulk?", p7::unenrol);            // GET_DELETE_FROM_ENTOLL_LIST_BULK
        s.route("mobileservice.asmx/FinalTestSubmit?", p7::finalise);                    // FINAL_AASIGN_STUDENT_FOR_TEST
        s.route("mobileservice.asmx/Test_SendNotification?", p7::sendNotification);     // SEND_TEST_NOTIFICATION
        s.route("TestPrintStudent.aspx", p8::printPaper);                                // TestMakingStepActivity's paper preview (P8's printable paper)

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
        P9Handlers p9 = new P9Handlers(s, p8);
        s.route("mobileservice.asmx/Got_Result_From_Test?", p9::resultOfTest);          // GET_RESULT_FROM_TEST
        s.route("mobileservice.asmx/Got_Result_From_Test_Student?", p9::resultOfAttempt); // GET_RESULT_FROM_STUDENT_TEST
        s.route("mobileservice.asmx/GetTestInfo2?", p9::testInfo);                     // GET_TEST_INFO
        s.route("mobileservice.asmx/GetStudentListForTestCheck?", p9::studentsToCheck); // GET_STUDENT_LIST_FOR_TEST_CHECK
        s.route("mobileservice.asmx/InsertUpdateCheckQueMark?", p9::saveMark);         // INSERT_QUESTION_MARK_PER_QUESTION
        s.route("mobileservice.asmx/FinalSubmitCheckTest?", p9::finalSubmit);          // FINAL_SUBMIT_CHECK_TEST
        s.route("mobileservice.asmx/DeclareTestResult?", p9::declareResult);           // DECLARE_TEST_RESULT
        s.route("mobileservice.asmx/InsertUpdateImportantQues?", p9::importantQuestion); // SET_IMPORTANT_QUES
        s.route("mobileservice.asmx/Get_offline_Test_Detail?", p9::scannedPages);      // GET_TEST_SCANNED_OFFLINE_IMAGES
        s.route("mobileservice.asmx/GetOfflineCutedImages?", p9::cutPages);            // GET_TEST_OFFLINE_IMAGES
        s.route("m_TestPrintStudentAns.aspx", p9::answerPage);                         // a student's paper with answers
        s.route("m_TestSolutionPrint.aspx", p9::solutionPage);                         // the paper with solutions
        s.route("Reports/TestSummaryReport.aspx", p9::summaryPage);                    // a test's summary
        s.route("reports/m_TestSummaryReport.aspx", p9::studentSummaryPage);           // a student's summary

        // P10 CE-type tests
        P10Handlers p10 = new P10Handlers(s, p7, p8);
        s.route("mobileservice.asmx/CETestList_New?", p10::studentTests);               // GET_CE_TEST_LIST_NEW
        s.route("mobileservice.asmx/MyCERevisionList?", p10::revisionList);              // CE_REVISION_LIST
        s.route("mobileservice.asmx/RemedialAssignment?", p10::remedial);                // REMEDIAL_ASSIGNMENT
        s.route("mobileservice.asmx/RemedialAssignmentAll?", p10::remedialAttempts);     // REMEDIAL_ASSIGNMENT_ALL
        s.route("mobileservice.asmx/Get_Test_Detail_Light_CE?", p10::testDetail);       // GET_CE_TEST_DETAIL
        s.route("mobileservice.asmx/SetReview?", p10::review);                           // SET_CE_TEST_QUE_REVIEWED
        s.route("mobileservice.asmx/SetTTime_CE?", p10::takenTime);                      // SEND_CE_TEST_TAKEN_TIME
        s.route("m_CEFullView.aspx", p10::fullView);                                     // CeResultWebviewActivity's result page
        s.route("Reports/CeTestSummaryReportMobile.aspx", p10::summary);                 // the CE lists' summary report
        s.route("Reports/m_CEQueTimeReport.aspx", p10::questionTime);                    // CeTypeTestListAdapterNew's time report
        s.route("mobileservice.asmx/Get_CETestList?", p10::teacherTests);                // GET_TEACHER_CE_TEST_LIST
        s.route("mobileservice.asmx/Get_MultiBoard_By_UserID?", p10::boards);            // GET_BOARD_FOR_CE_TEST_MAKING
        s.route("mobileservice.asmx/Bind_CEExam_DropDwonList?", p10::exams);             // GET_EXAM_FOR_CE_TEST_MAKING
        s.route("mobileservice.asmx/Get_CEExam_SubjectName_ID_By_BoardID?", p10::pattern); // GET_SUBJECT_ID_AND_NAME
        s.route("mobileservice.asmx/AddUpdateCETestBasicInfo?", p10::saveBasicInfo);     // ADD_UPDATE_CE_TEST_BASIC_INFO
        s.route("mobileservice.asmx/insertCETestSection?", p10::saveSections);           // INSERT_CE_TEST_SECTION
        s.route("mobileservice.asmx/Get_CETest_Detail?", p10::teacherTestDetail);        // GET_TEACHER_CE_TEST_DETAIL
        s.route("mobileservice.asmx/Delete_All_CESection_QueSection?", p10::clearSections); // DELETE_SECTION_QUE
        s.route("mobileservice.asmx/GetCESectionList?", p10::sectionList);               // GET_CESECTION_LIST
        s.route("mobileservice.asmx/GetCEQuestionList?", p10::questionList);             // GET_CE_QUE_LIST
        s.route("mobileservice.asmx/BindTopicGroup?", p10::topicGroups);                 // BIND_TOPIC_GROUP
        s.route("mobileservice.asmx/BindGroupTopic?", p10::groupTopics);                 // BIND_GROUP_TOPIC
        s.route("mobileservice.asmx/AutoAddSectionCEQuestionlist?", p10::autoAddSection); // AUTO_ADD_SECTION_CE_QUE_LIST
        s.route("mobileservice.asmx/AutoAddAllSectionCEQuestionlist?", p10::autoAddAll); // AUTO_ALL_ALL_SECTION_CE_QUESTION_LIST
        s.route("mobileservice.asmx/BindCEStandard?", p10::standards);                   // BIND_CE_STANDARD
        s.route("mobileservice.asmx/BindCESubjectByStandard?", p10::subjects);           // BIND_CE_SUBJECT
        s.route("mobileservice.asmx/BindCEDivisionBySubject?", p10::divisions);          // BIND_CE_DIVISION
        s.route("mobileservice.asmx/GetCEStudentList?", p10::students);                  // CE_GET_STUDENT_LIST

        // P11 custom tests
        P11Handlers p11 = new P11Handlers(s, p7, p8);
        s.route("mobileservice.asmx/Get_Custom_Test_List?", p11::testList);            // GET_CUSTOM_TEST_LIST
        s.route("mobileservice.asmx/Insert_Custom_BasicInfo?", p11::saveBasicInfo);    // CUSTOM_TEST_INSET_BASIC_INFO
        s.route("mobileservice.asmx/Get_Custom_Test_Edit?", p11::editDetail);          // CUSTOM_TEST_GET_BASIC_DETAIL_FOR_EDIT
        s.route("mobileservice.asmx/Get_Topic_List?", p11::topics);                    // CUSTOM_TEST_GET_TOPIC
        s.route("mobileservice.asmx/Insert_Custom_Book_Chep_Topic?", p11::addScope);   // CUSTOM_TEST_INSET_BOOK_CHEPTER
        s.route("mobileservice.asmx/Get_Custom_Book_Chap_Topic_List?", p11::scope);    // CUSTOM_TEST_GET_BOOK_CHEPTER_TOPIC_LIST
        s.route("mobileservice.asmx/Delete_Custom_Book_Chap_Topic_List?", p11::deleteScope); // CUSTOM_TEST_DELETE_BOOK_CHAP_TOPIC
        s.route("mobileservice.asmx/GetQuestionType_Custom?", p11::questionTypes);     // GET_QUESTION_TYPE_CUSTOM
        s.route("mobileservice.asmx/Insert_Custom_AddSection?", p11::addSection);      // CUSTOM_TEST_ADD_SECTION
        s.route("mobileservice.asmx/Get_Custom_SectionList?", p11::sectionList);       // CUSTOM_TEST_GET_SECTION_LIST
        s.route("mobileservice.asmx/Delete_Custom_Section?", p11::deleteSection);      // CUSTOM_TEST_DELETE_SECTION
        s.route("mobileservice.asmx/Get_CustomTest_AutoQuestionlist?", p11::pickQuestions); // CUSTOM_TEST_GET_AUTO_QUE_LIST
        s.route("mobileservice.asmx/CustomTestAction?", p11::start);                   // CUSTOM_TEST_ACTION
        s.route("mobileservice.asmx/Insert_Custom_Test_Answer?", p8::saveAnswer);      // CUSTOM_TEST_SET_STUDENT_ANSWER (stored as P8 stores answers)
        s.route("mobileservice.asmx/Get_Student_Custom_Test_Answer_List?", p11::answer); // CUSTOM_TEST_GET_STUDENT_ANSWER
        s.route("mobileservice.asmx/Get_Custom_Test_Total_Question_Ans?", p11::totals); // CUSTOM_TEST_GET_TOTAL_CURRECT_QUE
        s.route("mobileservice.asmx/Get_Custom_Test_View_Result_List?", p11::resultList); // CUSTOM_TEST_LIST_FOR_RESULT
        s.route("mobileservice.asmx/Insert_CECustom_BasicInfo?", p11::saveCeBasicInfo); // CUSTOM_TEST_CE_INSET_BASIC_INFO
        s.route("mobileservice.asmx/Get_CE_Custom_Test_BasicInfo?", p11::ceEditDetail); // CUSTOM_CE_EDIT_DETAIL
        s.route("mobileservice.asmx/BindCESectionSubjectList?", p11::ceSubjects);      // CUSTOM_CE_BIND_SUBJECT_LIST
        s.route("mobileservice.asmx/BindCECustomGroupTopic?", p11::ceGroupTopics);     // CUSTOM_CE_BIND_TOPIC
        s.route("mobileservice.asmx/BindCESectionSubjectListByTopic?", p11::ceTestSubjects); // GET_CUSTOM_CE_SUBJECT_BY_TOPIC
        s.route("mobileservice.asmx/GetAllCEQuestionType?", p11::ceQuestionTypes);     // GET_ALL_CE_QUE_TYPE
        s.route("mobileservice.asmx/CheckSectionQueCount?", p11::ceCheckCount);        // CE_CUSTOM_CHECK_QUE_AVAILABLE
        s.route("mobileservice.asmx/Insert_CECustom_Section?", p11::ceSaveSections);   // CUSTOM_TEST_CE_ADD_SECTION
        s.route("mobileservice.asmx/Get_CE_Custom_SectionList?", p11::ceSectionList);  // CUSTOM_CE_EDIT_SECTION_DETAIL

        // P12 homework and remedial
        P12Handlers p12 = new P12Handlers(s);
        s.route("mobileservice.asmx/GetStudentListForHomeWorkCheck?", p12::homeworkStudents); // GET_STUDENT_LIST_FOR_HOMEWORK_CHECK
        s.route("mobileservice.asmx/InsertRevisionVideoView?", p12::revisionVideoView);  // INSERT_VIDEO_FLAG
        s.route("mobileservice.asmx/Remedial_TestStart?", p12::remedialStart);           // REMEDIAL_START_FLAG

        // P13 live cast
        P13Handlers p13 = new P13Handlers(s, p7, p8);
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

        // P14 help, settings, reports, notifications
        P14Handlers p14 = new P14Handlers(s);
        s.route("mobileservice.asmx/GetHelp?", p14::help);                               // GET_HELP
        s.route("mobileservice.asmx/Report_Issue_List?", p14::ticketList);               // GET_REPORT_LIST
        s.route("mobileservice.asmx/Report_Issue?", p14::raiseTicket);                  // SEND_REPORT
        s.route("mobileservice.asmx/Report_Issue_GetFeedbackList?", p14::ticketFeedback); // GET_REPORT_ISSUE_FEEDBACK_LIST
        s.route("mobileservice.asmx/Report_Issue_FeedBackReply?", p14::ticketReply);     // GET_REPORT_ISSUE_FEEDBACK_REPLY
        s.route("mobileservice.asmx/Notification_Seen_by_NotificationID?", p14::seen);   // SEEN_NOTIFICATION
        s.route("mobileservice.asmx/Notification_Set_All_seen?", p14::allSeen);          // ALL_SEEN_NOTIFICATION
        s.route("mobileservice.asmx/GetNotification_Detail?", p14::testDetail);         // GET_NOTIFICATION_DETAIL
        s.route("mobileservice.asmx/GetNotification_Detail_Note?", p14::noteDetail);     // GET_NOTIFICATION_DETAIL_NOTE
        s.route("mobileservice.asmx/GetNotification_Detail_Forum?", p14::forumDetail);   // GET_NOTIFICATION_DETAIL_FORUM
        s.route("mobileservice.asmx/GetNotification_Detail_Refrence?", p14::referenceDetail); // GET_NOTIFICATION_DETAIL_REFRENCE
        s.route("mobileservice.asmx/Get_SubjectId_from_Test?", p14::subjectOfRecord);   // GET_NOTIFICATION_SUBJECT
        s.prefix("assets/images/notifications/", p14::notificationIcon);                // NotificationAdapter's icons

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
