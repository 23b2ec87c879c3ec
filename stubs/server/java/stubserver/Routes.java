// The routing table of the stand-in of the institute web service: every path the app calls (as
// sessionManager.getLink() + TcAPI.X, or the lookup / version addresses) -> its handler, and the
// SignalR hub's methods. Handlers live in one file per part of the app (LoginHandlers,
// TestTakingHandlers, …). A path is written as the app names it; "?" at the end, a leading "/" and
// case do not count.
package stubserver;

/**
 * Builds the stub server's whole routing table in one static call. addAll first creates each
 * handler group once and passes earlier groups into later ones: testTaking gets login, testMaking
 * gets testTaking, and the CE, custom-test and live cast groups get both. It then binds each path
 * to a handler with route, and each path prefix with prefix. Paths under signalr/ go to s.hub(),
 * where each client method name is bound to a chat or login handler. Several paths share one
 * handler, such as the four Get_Test_Detail variants and the single and bulk enrol calls.
 */
final class Routes {

    private Routes() {
    }

    static void addAll(StubServer s) {
        LoginHandlers login = new LoginHandlers(s);
        StudyMaterialHandlers studyMaterial = new StudyMaterialHandlers(s);
        NoticeBoardHandlers noticeBoard = new NoticeBoardHandlers(s);
        TestTakingHandlers testTaking = new TestTakingHandlers(s, login);

        // institute lookup and version check (the app's fixed hosts, replaced by testcraft.server)
        s.route("webservice.asmx/Get_InstituteUrl", login::instituteUrl);
        s.route("webservice.asmx/Get_AppUpdate?", login::appUpdate);                        // TcAPI.VERSION

        // start, login, session, dashboards
        s.route("TestCraftService.asmx/Login?", login::login);                              // TcAPI.LOGIN
        s.route("mobileservice.asmx/GetAcademicYear?", login::academicYear);                // GET_ACADEMIC_YEAR
        s.route("mobileservice.asmx/GetForgot_Password_Step1?", login::forgotStep1);        // FORGOT_PASSWORD_STEP1
        s.route("mobileservice.asmx/GetForgot_Password_Step2?", login::forgotStep2);        // FORGOT_PASSWORD_STEP2
        s.route("mobileservice.asmx/GetUserMobileNo?", login::userMobileNo);                // GET_USER_MOBILE_NO
        s.route("mobileservice.asmx/SendPassword?", login::sendPassword);                   // SEND_PASSWORD
        s.route("mobileservice.asmx/Get_Notification", login::notifications);               // GET_ALL_NOTIFICATION
        s.route("mobileservice.asmx/Get_Profile_Detail_by_UserID?", login::profile);        // GET_USER_PROFILE
        s.route("mobileservice.asmx/ChangePassword?", login::changePassword);               // CHANGE_PASSWORD (ChangePasswordActivity)
        s.route("mobileservice.asmx/GetSubjectList_By_Students?", login::subjectsByStudent); // GET_SUBJECT_BY_STUDENTS
        s.route("mobileservice.asmx/GetSubjectList_By_Teacher?", login::subjectsByTeacher); // GET_SUBJECT_BY_TEACHER
        s.route("mobileservice.asmx/GetSyllabusProgressBookList?", login::syllabusProgressList); // GET_SYLLABUS_PROGRESS_LIST
        s.route("mobileservice.asmx/CheckModuleAccessRight?", login::moduleAccess);         // CHECK_MODULE_ACCESS
        s.route("mobileservice.asmx/DropDown_NoteType?", login::noteTypes);                 // GET_NOTE_FILTER_DROP_DOWN
        s.route("mobileservice.asmx/Report_Issue_GetTicketScreenShot?", login::ticketScreenShot); // GET_REPORT_ISSUE_SCREEN_SHOT
        // subject hub, Info tab
        s.route("TestCraftService.asmx/GetSubjectDetailForStudent?", login::subjectDetail); // GET_SUBJECT_DETAIL
        s.route("mobileservice.asmx/Subject_test_list?", login::studentTestList);           // GET_SUBJECT_TEST
        s.route("mobileservice.asmx/Get_TestList?", login::teacherTestList);                // GET_TEACHER_SUBJECT_TEST
        // subject hub, Books tab (also the book pickers of other screens)
        s.route("mobileservice.asmx/GetBooksBySubjectId?", login::subjectBooks);            // GET_SUBJECT_BOOK

        // study material
        s.route("mobileservice.asmx/GetChapter_By_SubjectID?", studyMaterial::chaptersBySubject);   // GET_CHAPTER_BY_SUBJECT
        s.route("mobileservice.asmx/GetTopic_By_ChapperID?", studyMaterial::topicsByChapter);      // GET_TOPIC_BY_CHAPTER, GET_SUBJECT_BOOK_CHAPTER_TOPIC
        s.route("mobileservice.asmx/GetSubTopic_By_TopicID?", studyMaterial::subTopicsByTopic);    // GET_SUBTOPIC_BY_TOPIC
        s.route("TestCraftService.asmx/GetChapterForBookByBookId?", studyMaterial::chaptersByBook); // GET_SUBJECT_BOOK_CHAPTER
        s.route("TestCraftService.asmx/GetTags?", studyMaterial::tags);                            // GET_SUBJECT_BOOK_CHAPTER_TAG
        s.route("mobileservice.asmx/Get_UserList_For_ShareVideo?", studyMaterial::shareUsers);     // GET_USERLIST_SHAREVIDEO
        s.route("mobileservice.asmx/Get_Recently_Five_UserList_For_Video_Shared?", studyMaterial::recentShareUsers); // GET_RECENT_USERLIST_SHAREVIDEO
        s.route("mobileservice.asmx/ReferenceFavourite?", studyMaterial::referenceFavourite);      // GET_REFERENCE_FAVOURITE
        s.route("mobileservice.asmx/Get_Subject_NoteList?", studyMaterial::noteList);               // GET_SUBJECT_NOTES_LIST
        s.route("mobileservice.asmx/Get_Teacher_Subject_NoteList?", studyMaterial::noteList);       // GET_TEACHER_SUBJECT_NOTES_TYPE
        s.route("mobileservice.asmx/Get_Note_Detail?", studyMaterial::noteDetail);                  // GET_NOTE_DETAIL
        s.route("mobileservice.asmx/CreateNote?", studyMaterial::createNote);                       // GET_NOTE_ADD
        s.route("mobileservice.asmx/Share_Note?", studyMaterial::shareNote);                        // SHARE_NOTE
        s.route("mobileservice.asmx/DeleteOwnNote?", studyMaterial::deleteNote);                    // GET_NOTE_DELETE (NoteDetailActivity)
        s.route("mobileservice.asmx/Get_Subject_Note_Detail_view?", studyMaterial::subjectNoteDetail); // GET_SUBJECT_NOTE_DETAIL
        s.route("mobileservice.asmx/NoteLink?", studyMaterial::noteLinks);                          // GET_SUBJECT_NOTE_LINK
        s.route("mobileservice.asmx/Get_Reference?", studyMaterial::references);                    // GET_REFERENCE
        s.route("mobileservice.asmx/GetReferenceDetail_Level_BY_ReferenceID?", studyMaterial::referenceDetail); // GET_REFERENCE_DETAIL
        s.route("TestCraftService.asmx/GetSubsyllabusBysubject?", studyMaterial::syllabus);         // GET_SUBJECT_SYLLABUS
        s.route("mobileservice.asmx/GetEunit_Name?", studyMaterial::examUnits);                     // GET_SUBJECT_EXAM_UNIT
        s.route("mobileservice.asmx/BindBookProgressBar?", studyMaterial::bookProgress);            // BIND_BOOK_PROGRESS_BAR
        s.route("mobileservice.asmx/BindChapProgressBar?", studyMaterial::chapterProgress);         // BIND_CHAPTER_PROGRESS_BAR
        s.route("mobileservice.asmx/BindSyllabusProgressTopic?", studyMaterial::topicProgress);     // BIND_TOPIC_PROGRESS_BAR
        s.route("mobileservice.asmx/ActionSyllabusProgress?", studyMaterial::setTopicProgress);     // ACTION_SYLLABUS_PROGRESS
        s.route("mobileservice.asmx/Get_Important_Queation?", studyMaterial::importantQuestions);  // GET_SUBJECT_IMP
        s.route("mobileservice.asmx/Get_QuestionView_Detail?", studyMaterial::questionDetail);      // GET_QUESTION_VIEW_DETAIL

        // videos
        VideoHandlers video = new VideoHandlers(s);
        s.route("mobileservice.asmx/GetVideo_Count_By_Main_Category?", video::countByCategory); // GET_VIDEO_COUNT_BY_MAIN_CATEGORY
        s.route("mobileservice.asmx/GetVideo_Chapter_Top3?", video.top3("Chapter"));           // GET_VIDEO_CHAPTER_TOP3
        s.route("mobileservice.asmx/GetVideo_Concept_Top3?", video.top3("Concept"));           // GET_VIDEO_CONCEPT_TOP3
        s.route("mobileservice.asmx/GetVideo_OurSuggested_Top3_New?", video.top3("Our Suggested")); // GET_VIDEO_OUR_SUGGESTED_TOP3_NEW
        s.route("mobileservice.asmx/GetVideo_Practical_Top3?", video.top3("Practical"));       // GET_VIDEO_PRACTICAL_TOP3
        s.route("mobileservice.asmx/GetVideo_RecentViewed_Top3?", video::recentTop3);          // GET_VIDEO_RECENT_TOP3
        s.route("mobileservice.asmx/GetVideo_Chapter_By_Subject?", video.byCategory("Chapter")); // GET_VIDEO_CHAPTER
        s.route("mobileservice.asmx/GetVideo_Concept_By_Subject?", video.byCategory("Concept")); // GET_VIDEO_CONCEPT
        s.route("mobileservice.asmx/GetVideo_OurSuggested_By_Subject?", video.byCategory("Our Suggested")); // GET_VIDEO_OUR_SUGGESTED
        s.route("mobileservice.asmx/GetVideo_Practical_By_Subject?", video.byCategory("Practical")); // GET_VIDEO_PRACTICAL
        s.route("mobileservice.asmx/Get_SharedVideo_BY_UserId?", video::shared);               // GET_VIDEO_SHARED
        s.route("mobileservice.asmx/GetVideoBySearch?", video::search);                        // GET_VIDEO_BY_SEARCH
        s.route("mobileservice.asmx/GetVideoDetail?", video::detail);                          // GET_VIDEO_DETAIL
        s.route("mobileservice.asmx/Add_RecentView_Video?", video::addRecent);                 // GET_ADD_RECENT_VIDEO
        s.route("mobileservice.asmx/GetYouTubeApiKey?", video::youTubeKey);                    // GET_ADD_YOUTUBE_API_KEY
        s.route("mobileservice.asmx/Insert_ShareVideos?", video::share);                       // GET_INSERT_SHAREVIDEO
        s.route("mobileservice.asmx/InsertAssignmentVideoView?", video::assignmentVideoView);  // INSERT_ASSIGNMENT_VIDEO_VIEW
        s.route("mobileservice.asmx/Assignment_TestStart?", video::assignmentStart);           // ASSIGNMENT_VIDEO_START

        // forum
        ForumHandlers forum = new ForumHandlers(s);
        s.route("mobileservice.asmx/Get_Forum?", forum::forum);                             // GET_FORUM
        s.route("mobileservice.asmx/Get_UserList_For_Forum?", forum::forumUsers);          // GET_FORUM_USER_LIST
        s.route("mobileservice.asmx/Insert_Form?", forum::saveForum);                       // GET_FORUM_ADD
        s.route("mobileservice.asmx/RemoveFormonID?", forum::deleteForum);                  // GET_FORUM_DELETE
        s.route("mobileservice.asmx/Share_Forum?", forum::shareForum);                      // SHARE_FORUM
        s.route("mobileservice.asmx/Get_Forume_Reply?", forum::replyList);                  // GET_FORUM_REPLY
        s.route("mobileservice.asmx/Count_ForForumReply?", forum::replyCounts);             // GET_FORUM_REPLY_COUNT
        s.route("mobileservice.asmx/Forum_Send_Comment?", forum::sendComment);              // GET_FORUM_SEND_COMMENT
        s.route("mobileservice.asmx/ReferenceLiked_ForReply?", forum::likeReply);           // GET_FORUM_REPLY_LIKE
        s.route("mobileservice.asmx/ReferenceDisLiked_ForReply?", forum::dislikeReply);     // GET_FORUM_REPLY_DISLIKE

        // notice board, calendar, timetable, my students
        s.route("mobileservice.asmx/GetAllNoticeBoard?", noticeBoard::noticeBoard);               // GET_NOTICE_BOARD
        s.route("mobileservice.asmx/Add_Remove_Favourite_Notice?", noticeBoard::favouriteNotice); // ADD_REMOVE_FAVOURITE_NOTICE
        s.route("mobileservice.asmx/Get_CalenderEvent?", noticeBoard::events);                    // GET_EVENT
        s.route("mobileservice.asmx/InsertCalenderEvent?", noticeBoard::saveEvent);               // INSERT_CALENDAR_EVENT
        s.route("mobileservice.asmx/DeleteCalenderEvent?", noticeBoard::deleteEvent);             // DELETE_CALENDAR_EVENT
        s.route("mobileservice.asmx/Get_Students_TimeTable_New?", noticeBoard::studentTimeTable); // GET_STUDENTS_TIMETABLE_NEW
        s.route("mobileservice.asmx/Get_Teacher_TimeTable_New?", noticeBoard::teacherTimeTable);  // GET_TEACHER_TIMETABLE_NEW
        s.route("mobileservice.asmx/MyStudentTeacherDivision?", noticeBoard::teacherDivisions);   // MY_STUDENT_TEACHER_DIV
        s.route("mobileservice.asmx/Get_MyStudents_by_Teacher?", noticeBoard::myStudents);        // GET_MY_STUDENTS

        // chat (web endpoints; hub methods below)
        ChatHandlers chat = new ChatHandlers(s);
        s.route("webservice.asmx/GetAllRecentChatsByID?", chat::recentChats);             // GET_RECENT_CHAT
        s.route("webservice.asmx/GetGroupListByID?", chat::groups);                       // GET_GROUP_CHAT
        s.route("webservice.asmx/GetAllUserListChatNewByID?", chat::friends);             // GET_FRIENDS_CHAT
        s.route("mobileservice.asmx/Insert_ChatRoom?", chat::insertChatRoom);             // UPDATE_RECENT_CHAT_ROOM_MSG

        // test making
        TestMakingHandlers testMaking = new TestMakingHandlers(s, testTaking);
        s.route("mobileservice.asmx/InsertBasicInfoInTest?", testMaking::saveBasicInfo);        // GET_INSERT_BASIC_INFO
        s.route("mobileservice.asmx/Test_EditDetail?", testMaking::editDetail);                  // TEST_EDIT_DETAIL
        s.route("mobileservice.asmx/Test_BookChapter?", testMaking::testChapters);               // GET_TEST_BOOK_CHAPTER_DETAIL
        s.route("mobileservice.asmx/InsertBookChapterInTest?", testMaking::addChapter);          // INSERT_BOOKCHAPTER_TEST
        s.route("mobileservice.asmx/Test_BookChapterInsertBulk?", testMaking::addChapters);      // ADD_BULK_INSERT_BOOK_CHAPTER
        s.route("mobileservice.asmx/DeleteBookChapterInTest?", testMaking::deleteChapter);       // DELETE_BOOKCHAPTER_TEST
        s.route("mobileservice.asmx/Test_GetSectionList?", testMaking::sectionDetail);           // GET_TEST_SECTION_DETAIL
        s.route("mobileservice.asmx/GetRamingTestMark?", testMaking::marksLeft);                 // GET_REMAINGTEST_MARK
        s.route("mobileservice.asmx/GetQuestionType?", testMaking::questionTypes);               // GET_QUESTION_TYPE
        s.route("mobileservice.asmx/GetQuestionSubType?", testMaking::questionSubTypes);         // GET_QUESTION_SUB_TYPE_IN_TEST
        s.route("mobileservice.asmx/InsertSection?", testMaking::addSection);                    // INSERT_SECTION_IN_TEST
        s.route("mobileservice.asmx/DeleteSection?", testMaking::deleteSection);                 // DELETE_SECTION_IN_TEST
        s.route("mobileservice.asmx/GetSectionList?", testMaking::sectionList);                  // GET_SECTION_LIST
        s.route("mobileservice.asmx/GetQuestionListByType?", testMaking::questionList);          // GET_QUESTIONLIST_BY_TYPE
        s.route("mobileservice.asmx/InsertQueInTestSection?", testMaking::addQuestion);          // INSERT_QUESTION_IN_TEST_SECTION
        s.route("mobileservice.asmx/DeleteQueFromTest?", testMaking::deleteQuestion);            // DELETE_QUESTION_FROM_TEST_SECTION
        s.route("mobileservice.asmx/AutoAddQuestionToAllSec?", testMaking::autoAdd);             // GET_AUTO_ADD_QUESTION_TO_ALL_SEC
        s.route("mobileservice.asmx/GetDivisionFromTeacher ?", testMaking::divisions);           // GET_DIVISIONLIST_FOR_TEST
        s.route("mobileservice.asmx/GetStudentList?", testMaking::students);                     // GET_STUDENT_LIST_BY_DIVISION
        s.route("mobileservice.asmx/GetEnrollStudentList?", testMaking::enrolled);               // GET_ENROLL_STUDENT_LIST_BY_TEST
        s.route("mobileservice.asmx/AssignStudentForTest?", testMaking::enrol);                  // AASIGN_STUDENT_FOR_TEST
        s.route("mobileservice.asmx/AssignStudentForTest_Bulk?", testMaking::enrol);             // AASIGN_STUDENT_FOR_TEST_BULK
        s.route("mobileservice.asmx/DeleteEnrollStudent?", testMaking::unenrol);                 // GET_DELETE_FROM_ENTOLL_LIST
        s.route("mobileservice.asmx/DeleteEnrollStudent_Bulk?", testMaking::unenrol);            // GET_DELETE_FROM_ENTOLL_LIST_BULK
        s.route("mobileservice.asmx/FinalTestSubmit?", testMaking::finalise);                    // FINAL_AASIGN_STUDENT_FOR_TEST
        s.route("mobileservice.asmx/Test_SendNotification?", testMaking::sendNotification);     // SEND_TEST_NOTIFICATION
        s.route("TestPrintStudent.aspx", testTaking::printPaper);                                // TestMakingStepActivity's paper preview (TestTakingHandlers' printable paper)

        // test taking
        s.route("mobileservice.asmx/CheckExamDateToStart?", testTaking::examStart);            // CHECK_EXAM_START_TIME
        s.route("mobileservice.asmx/Get_TestStudentID?", testTaking::testStudentId);           // GET_TEST_STUDENT_ID
        s.route("mobileservice.asmx/InsertDeviceFlag?", testTaking::deviceFlag);               // INSERT_DEVICE_FLAG
        s.route("mobileservice.asmx/StudentTestStart?", testTaking::testStart);                // GET_TEST_STATUS
        s.route("mobileservice.asmx/InsertUpdateTestTimer", testTaking::addTestTime);          // INSERT_UPDATE_TEST_TIME
        s.route("mobileservice.asmx/GetTestRemainingUpTime", testTaking::remainingTime);       // GET_REMAINING_TEST_TIME
        s.route("mobileservice.asmx/Get_Test_Detail?", testTaking::testDetail);                // GET_TEST_DETAIL
        s.route("mobileservice.asmx/Get_Test_Detail_2?", testTaking::testDetail);              // GET_TEST_DETAIL_NEW_2
        s.route("mobileservice.asmx/Get_Test_Detail_Light?", testTaking::testDetail);          // GET_TEST_DETAIL_LIGHT
        s.route("mobileservice.asmx/Get_Test_Detail_New_Remark?", testTaking::testDetail);     // GET_TEST_DETAIL_NEW_REMARKS
        s.route("mobileservice.asmx/Insert_Test_Answer_from_students_New2?", testTaking::saveAnswer); // SET_TEST_STUDENT_ANSWER_NEW
        s.route("mobileservice.asmx/InsertMatchAnswer_Formatch?", testTaking::saveMatchAnswer); // SET_TEST_MATCH_FOLLOWING_ANSWER
        s.route("mobileservice.asmx/Get_Student_Answer_List?", testTaking::answerList);        // GET_STUDENT_ANSWER_LIST
        s.route("mobileservice.asmx/Get_Total_Attempted_Question?", testTaking::attemptedCount); // GET_TOTAL_ATTEMPTED_QUESTION
        s.route("mobileservice.asmx/SetVisited?", testTaking::visited);                        // SET_CE_TEST_QUE_VISITED
        s.route("mobileservice.asmx/SowHint?", testTaking::showHint);                          // GET_QUESTION_HINT
        s.route("mobileservice.asmx/Get_Used_hint_count?", testTaking::usedHints);             // GET_TEST_HINT_COUNTER
        s.route("mobileservice.asmx/TestSubmit?", testTaking::submit);                         // TEST_SUBMIT
        s.route("mobileservice.asmx/Test_ImageFile_Insert_New?", testTaking::addSheetImage);   // TEST_IMAGEFILE_INSERT_NEW
        s.route("mobileservice.asmx/Get_Image_test_StudentWise_Detail?", testTaking::sheetImages); // GET_TEST_IMAGES
        s.route("mobileservice.asmx/TestImageUploadStatusCheck?", testTaking::uploadAllowed);  // TEST_IMAGE_UPLOAD_STATUS_CHECK
        s.route("mobileservice.asmx/MyVideoAssignment?", testTaking::myAssignments);           // MY_VIDEO_ASSIGNMENT
        s.route("mobileservice.asmx/MyHomeworkList?", testTaking::teacherHomework);            // TEACHER_HOMEWORK_LIST
        s.route("mobileservice.asmx/DeleteTeacherTest?", testTaking::deleteTest);              // DELETE_TEACHER_TEST_FROM_INFO
        s.route("api/FileUpload/uploadfiletest", testTaking::testFileUpload);                  // answer-sheet photos
        s.route("api/FileUpload/UploadFileTestImage", testTaking::testFileUpload);             // answer-sheet photos
        s.route("m_TestPrintStudent.aspx", testTaking::printPaper);                            // printable paper

        // results and checking
        ResultHandlers result = new ResultHandlers(s, testTaking);
        s.route("mobileservice.asmx/Got_Result_From_Test?", result::resultOfTest);          // GET_RESULT_FROM_TEST
        s.route("mobileservice.asmx/Got_Result_From_Test_Student?", result::resultOfAttempt); // GET_RESULT_FROM_STUDENT_TEST
        s.route("mobileservice.asmx/GetTestInfo2?", result::testInfo);                     // GET_TEST_INFO
        s.route("mobileservice.asmx/GetStudentListForTestCheck?", result::studentsToCheck); // GET_STUDENT_LIST_FOR_TEST_CHECK
        s.route("mobileservice.asmx/InsertUpdateCheckQueMark?", result::saveMark);         // INSERT_QUESTION_MARK_PER_QUESTION
        s.route("mobileservice.asmx/FinalSubmitCheckTest?", result::finalSubmit);          // FINAL_SUBMIT_CHECK_TEST
        s.route("mobileservice.asmx/DeclareTestResult?", result::declareResult);           // DECLARE_TEST_RESULT
        s.route("mobileservice.asmx/InsertUpdateImportantQues?", result::importantQuestion); // SET_IMPORTANT_QUES
        s.route("mobileservice.asmx/Get_offline_Test_Detail?", result::scannedPages);      // GET_TEST_SCANNED_OFFLINE_IMAGES
        s.route("mobileservice.asmx/GetOfflineCutedImages?", result::cutPages);            // GET_TEST_OFFLINE_IMAGES
        s.route("m_TestPrintStudentAns.aspx", result::answerPage);                         // a student's paper with answers
        s.route("m_TestSolutionPrint.aspx", result::solutionPage);                         // the paper with solutions
        s.route("Reports/TestSummaryReport.aspx", result::summaryPage);                    // a test's summary
        s.route("reports/m_TestSummaryReport.aspx", result::studentSummaryPage);           // a student's summary

        // CE-type tests
        CeTestHandlers ceTest = new CeTestHandlers(s, testMaking, testTaking);
        s.route("mobileservice.asmx/CETestList_New?", ceTest::studentTests);               // GET_CE_TEST_LIST_NEW
        s.route("mobileservice.asmx/MyCERevisionList?", ceTest::revisionList);              // CE_REVISION_LIST
        s.route("mobileservice.asmx/RemedialAssignment?", ceTest::remedial);                // REMEDIAL_ASSIGNMENT
        s.route("mobileservice.asmx/RemedialAssignmentAll?", ceTest::remedialAttempts);     // REMEDIAL_ASSIGNMENT_ALL
        s.route("mobileservice.asmx/Get_Test_Detail_Light_CE?", ceTest::testDetail);       // GET_CE_TEST_DETAIL
        s.route("mobileservice.asmx/SetReview?", ceTest::review);                           // SET_CE_TEST_QUE_REVIEWED
        s.route("mobileservice.asmx/SetTTime_CE?", ceTest::takenTime);                      // SEND_CE_TEST_TAKEN_TIME
        s.route("m_CEFullView.aspx", ceTest::fullView);                                     // CeResultWebviewActivity's result page
        s.route("Reports/CeTestSummaryReportMobile.aspx", ceTest::summary);                 // the CE lists' summary report
        s.route("Reports/m_CEQueTimeReport.aspx", ceTest::questionTime);                    // CeTypeTestListAdapterNew's time report
        s.route("mobileservice.asmx/Get_CETestList?", ceTest::teacherTests);                // GET_TEACHER_CE_TEST_LIST
        s.route("mobileservice.asmx/Get_MultiBoard_By_UserID?", ceTest::boards);            // GET_BOARD_FOR_CE_TEST_MAKING
        s.route("mobileservice.asmx/Bind_CEExam_DropDwonList?", ceTest::exams);             // GET_EXAM_FOR_CE_TEST_MAKING
        s.route("mobileservice.asmx/Get_CEExam_SubjectName_ID_By_BoardID?", ceTest::pattern); // GET_SUBJECT_ID_AND_NAME
        s.route("mobileservice.asmx/AddUpdateCETestBasicInfo?", ceTest::saveBasicInfo);     // ADD_UPDATE_CE_TEST_BASIC_INFO
        s.route("mobileservice.asmx/insertCETestSection?", ceTest::saveSections);           // INSERT_CE_TEST_SECTION
        s.route("mobileservice.asmx/Get_CETest_Detail?", ceTest::teacherTestDetail);        // GET_TEACHER_CE_TEST_DETAIL
        s.route("mobileservice.asmx/Delete_All_CESection_QueSection?", ceTest::clearSections); // DELETE_SECTION_QUE
        s.route("mobileservice.asmx/GetCESectionList?", ceTest::sectionList);               // GET_CESECTION_LIST
        s.route("mobileservice.asmx/GetCEQuestionList?", ceTest::questionList);             // GET_CE_QUE_LIST
        s.route("mobileservice.asmx/BindTopicGroup?", ceTest::topicGroups);                 // BIND_TOPIC_GROUP
        s.route("mobileservice.asmx/BindGroupTopic?", ceTest::groupTopics);                 // BIND_GROUP_TOPIC
        s.route("mobileservice.asmx/AutoAddSectionCEQuestionlist?", ceTest::autoAddSection); // AUTO_ADD_SECTION_CE_QUE_LIST
        s.route("mobileservice.asmx/AutoAddAllSectionCEQuestionlist?", ceTest::autoAddAll); // AUTO_ALL_ALL_SECTION_CE_QUESTION_LIST
        s.route("mobileservice.asmx/BindCEStandard?", ceTest::standards);                   // BIND_CE_STANDARD
        s.route("mobileservice.asmx/BindCESubjectByStandard?", ceTest::subjects);           // BIND_CE_SUBJECT
        s.route("mobileservice.asmx/BindCEDivisionBySubject?", ceTest::divisions);          // BIND_CE_DIVISION
        s.route("mobileservice.asmx/GetCEStudentList?", ceTest::students);                  // CE_GET_STUDENT_LIST

        // custom tests
        CustomTestHandlers customTest = new CustomTestHandlers(s, testMaking, testTaking);
        s.route("mobileservice.asmx/Get_Custom_Test_List?", customTest::testList);            // GET_CUSTOM_TEST_LIST
        s.route("mobileservice.asmx/Insert_Custom_BasicInfo?", customTest::saveBasicInfo);    // CUSTOM_TEST_INSET_BASIC_INFO
        s.route("mobileservice.asmx/Get_Custom_Test_Edit?", customTest::editDetail);          // CUSTOM_TEST_GET_BASIC_DETAIL_FOR_EDIT
        s.route("mobileservice.asmx/Get_Topic_List?", customTest::topics);                    // CUSTOM_TEST_GET_TOPIC
        s.route("mobileservice.asmx/Insert_Custom_Book_Chep_Topic?", customTest::addScope);   // CUSTOM_TEST_INSET_BOOK_CHEPTER
        s.route("mobileservice.asmx/Get_Custom_Book_Chap_Topic_List?", customTest::scope);    // CUSTOM_TEST_GET_BOOK_CHEPTER_TOPIC_LIST
        s.route("mobileservice.asmx/Delete_Custom_Book_Chap_Topic_List?", customTest::deleteScope); // CUSTOM_TEST_DELETE_BOOK_CHAP_TOPIC
        s.route("mobileservice.asmx/GetQuestionType_Custom?", customTest::questionTypes);     // GET_QUESTION_TYPE_CUSTOM
        s.route("mobileservice.asmx/Insert_Custom_AddSection?", customTest::addSection);      // CUSTOM_TEST_ADD_SECTION
        s.route("mobileservice.asmx/Get_Custom_SectionList?", customTest::sectionList);       // CUSTOM_TEST_GET_SECTION_LIST
        s.route("mobileservice.asmx/Delete_Custom_Section?", customTest::deleteSection);      // CUSTOM_TEST_DELETE_SECTION
        s.route("mobileservice.asmx/Get_CustomTest_AutoQuestionlist?", customTest::pickQuestions); // CUSTOM_TEST_GET_AUTO_QUE_LIST
        s.route("mobileservice.asmx/CustomTestAction?", customTest::start);                   // CUSTOM_TEST_ACTION
        s.route("mobileservice.asmx/Insert_Custom_Test_Answer?", testTaking::saveAnswer);      // CUSTOM_TEST_SET_STUDENT_ANSWER (stored as TestTakingHandlers stores answers)
        s.route("mobileservice.asmx/Get_Student_Custom_Test_Answer_List?", customTest::answer); // CUSTOM_TEST_GET_STUDENT_ANSWER
        s.route("mobileservice.asmx/Get_Custom_Test_Total_Question_Ans?", customTest::totals); // CUSTOM_TEST_GET_TOTAL_CURRECT_QUE
        s.route("mobileservice.asmx/Get_Custom_Test_View_Result_List?", customTest::resultList); // CUSTOM_TEST_LIST_FOR_RESULT
        s.route("mobileservice.asmx/Insert_CECustom_BasicInfo?", customTest::saveCeBasicInfo); // CUSTOM_TEST_CE_INSET_BASIC_INFO
        s.route("mobileservice.asmx/Get_CE_Custom_Test_BasicInfo?", customTest::ceEditDetail); // CUSTOM_CE_EDIT_DETAIL
        s.route("mobileservice.asmx/BindCESectionSubjectList?", customTest::ceSubjects);      // CUSTOM_CE_BIND_SUBJECT_LIST
        s.route("mobileservice.asmx/BindCECustomGroupTopic?", customTest::ceGroupTopics);     // CUSTOM_CE_BIND_TOPIC
        s.route("mobileservice.asmx/BindCESectionSubjectListByTopic?", customTest::ceTestSubjects); // GET_CUSTOM_CE_SUBJECT_BY_TOPIC
        s.route("mobileservice.asmx/GetAllCEQuestionType?", customTest::ceQuestionTypes);     // GET_ALL_CE_QUE_TYPE
        s.route("mobileservice.asmx/CheckSectionQueCount?", customTest::ceCheckCount);        // CE_CUSTOM_CHECK_QUE_AVAILABLE
        s.route("mobileservice.asmx/Insert_CECustom_Section?", customTest::ceSaveSections);   // CUSTOM_TEST_CE_ADD_SECTION
        s.route("mobileservice.asmx/Get_CE_Custom_SectionList?", customTest::ceSectionList);  // CUSTOM_CE_EDIT_SECTION_DETAIL

        // homework and remedial
        HomeworkHandlers homework = new HomeworkHandlers(s);
        s.route("mobileservice.asmx/GetStudentListForHomeWorkCheck?", homework::homeworkStudents); // GET_STUDENT_LIST_FOR_HOMEWORK_CHECK
        s.route("mobileservice.asmx/InsertRevisionVideoView?", homework::revisionVideoView);  // INSERT_VIDEO_FLAG
        s.route("mobileservice.asmx/Remedial_TestStart?", homework::remedialStart);           // REMEDIAL_START_FLAG

        // live cast
        LiveCastHandlers liveCast = new LiveCastHandlers(s, testMaking, testTaking);
        s.route("mobileservice.asmx/LiveCast_Get_List?", liveCast::list);                     // GET_LIVE_CAST_LIST
        s.route("mobileservice.asmx/LiveCast_Start_New?", liveCast::start);                   // GET_LIVE_CAST_START
        s.route("livecast/join", liveCast::meetingPage);                                       // the address LiveCast_Start_New gives
        s.route("mobileservice.asmx/LiveCast_Get_Videos_List?", liveCast::library);          // GET_LIVE_CAST_LIBRARY
        s.route("mobileservice.asmx/LiveCast_Video_Play?", liveCast::playbackHost);          // GET_LIVE_CAST_LIBRARY_FROM
        s.route("playback/presentation/2.0/playback.html", liveCast::playbackPage);           // LiveCastLibraryAdapter's playback hosts
        s.route("mobileservice.asmx/LiveCast_Record_Flag?", liveCast::recordFlag);           // LIVE_CAST_RECORD_FLAG
        s.route("mobileservice.asmx/Get_Teacher_Division?", liveCast::teacherDivisions);     // LIVE_CAST_TEACHER_DIVISION
        s.route("mobileservice.asmx/LiveCast_Get_Student?", liveCast::students);             // LIVE_CAST_GET_STUDENT
        s.route("mobileservice.asmx/LiveCast_Create?", liveCast::create);                    // LIVE_CAST_CREATE
        s.route("mobileservice.asmx/LiveCast_Edit_Info?", liveCast::editInfo);               // LIVE_CAST_EDIT_INFO
        s.route("mobileservice.asmx/LiveCast_Add_Remove_User?", liveCast::addRemoveUsers);   // LIVE_CAST_REMOVE_USER
        s.route("mobileservice.asmx/GetBooksBySubjectId_New?", liveCast::books);             // LIVE_CAST_GET_BOOK
        s.route("mobileservice.asmx/LiveCast_Create_Step_2?", liveCast::attachQuiz);         // LIVE_CAST_CREATE_STEP_2
        s.route("mobileservice.asmx/LiveCast_Get_Test_Questions?", liveCast::bankQuestions); // LIVE_CAST_GET_TEST_QUESTIONS
        s.route("mobileservice.asmx/LiveCast_Get_Test?", liveCast::quizQuestions);           // LIVE_CAST_GET_SELECTED_QUE
        s.route("mobileservice.asmx/LiveCast_Insert_Test_Questions?", liveCast::changeQuizQuestions); // LIVE_CAST_INSERT_QUE

        // help, settings, reports, notifications
        HelpHandlers help = new HelpHandlers(s);
        s.route("mobileservice.asmx/GetHelp?", help::help);                               // GET_HELP
        s.route("mobileservice.asmx/Report_Issue_List?", help::ticketList);               // GET_REPORT_LIST
        s.route("mobileservice.asmx/Report_Issue?", help::raiseTicket);                  // SEND_REPORT
        s.route("mobileservice.asmx/Report_Issue_GetFeedbackList?", help::ticketFeedback); // GET_REPORT_ISSUE_FEEDBACK_LIST
        s.route("mobileservice.asmx/Report_Issue_FeedBackReply?", help::ticketReply);     // GET_REPORT_ISSUE_FEEDBACK_REPLY
        s.route("mobileservice.asmx/Notification_Seen_by_NotificationID?", help::seen);   // SEEN_NOTIFICATION
        s.route("mobileservice.asmx/Notification_Set_All_seen?", help::allSeen);          // ALL_SEEN_NOTIFICATION
        s.route("mobileservice.asmx/GetNotification_Detail?", help::testDetail);         // GET_NOTIFICATION_DETAIL
        s.route("mobileservice.asmx/GetNotification_Detail_Note?", help::noteDetail);     // GET_NOTIFICATION_DETAIL_NOTE
        s.route("mobileservice.asmx/GetNotification_Detail_Forum?", help::forumDetail);   // GET_NOTIFICATION_DETAIL_FORUM
        s.route("mobileservice.asmx/GetNotification_Detail_Refrence?", help::referenceDetail); // GET_NOTIFICATION_DETAIL_REFRENCE
        s.route("mobileservice.asmx/Get_SubjectId_from_Test?", help::subjectOfRecord);   // GET_NOTIFICATION_SUBJECT
        s.prefix("assets/images/notifications/", help::notificationIcon);                // NotificationAdapter's icons

        // files and the chat hub's transport
        s.prefix("upload/", login::uploadedFile);
        s.route("api/FileUpload/uploadfile", login::fileUpload);                           // notes, forum, chat attachments
        s.prefix("signalr/", s.hub()::handle);

        // SignalR hub methods (client -> server)
        s.hub().method("connect", login::hubConnect);
        s.hub().method("initiateChat", chat::initiateChat);
        s.hub().method("initiateGroups", chat::initiateGroups);
        s.hub().method("lastSeen", chat::lastSeen);
        s.hub().method("getPreviousChats", chat::previousChats);
        s.hub().method("sendChatMsg", chat::sendChatMsg);
        s.hub().method("getGroupMember", chat::groupMembers);
        s.hub().method("addremoveGroupMember", chat::addRemoveMember);
        s.hub().method("deleteGroup", chat::deleteGroup);
        s.hub().method("updategroupname", chat::renameGroup);
        s.hub().method("getRoomBlocked", chat::roomBlocked);
        s.hub().method("blockChatRoom", chat::blockRoom);
        s.hub().method("unBlockChatRoom", chat::unblockRoom);
    }
}
