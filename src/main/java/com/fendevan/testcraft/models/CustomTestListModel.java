/*
 * Carries one row of a test listing as a flat set of String fields, each with a getter and setter
 * and no logic between them. Identifiers, names, marks, flags, dates and counters are all kept as
 * text exactly as given, with no parsing, defaults or checks, so every field is null until set.
 * The class does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.fendevan.testcraft.models;

public class CustomTestListModel {

    /**
     * RowNumber_ and RowNumber are two independent fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String RowNumber_;
    private String RowNumber;
    /**
     * Under the JavaBeans naming rule an accessor name that starts with two capitals keeps them,
     * so getPK_TestID gives the property PK_TestID while getName gives name; a mapper that matches
     * field names instead needs keys spelled exactly as these fields, capitals and underscores
     * included.
     */
    private String PK_TestID;
    private String FK_BoardID;
    private String FK_BranchID;
    private String FK_DegreeID;
    private String FK_StreamID;
    private String FK_ReTestID;
    private String FK_SemID;
    private String FK_SubjectID;
    private String FK_DivisionID;
    /**
     * Flags such as this are Strings, not booleans, so null stays distinct from every stored
     * value, and a test must use equals on the contents because == compares references and can
     * miss equal text.
     */
    private String IsFinalTest;
    /**
     * FK_TestTypeID, TestTypeID and TestType are separate fields; nothing here keeps them in step
     * when one of them is set.
     */
    private String FK_TestTypeID;
    private String Name;
    /**
     * Help, hint and Nohint are three independent fields; hint alone is lowercase, so setHint
     * assigns through this. because its parameter has the same name.
     */
    private String Help;
    private String hint;
    private String TestTypeID;
    private String TestType;
    /**
     * UserID and CreatedByUser are stored separately, and neither is filled in from the other.
     */
    private String UserID;
    private String CreatedByUser;
    /**
     * CreatedDate and TestDate are plain text with no parsed form here; string order matches date
     * order only for fixed-width formats that put the year first, so any other comparison needs
     * parsing.
     */
    private String CreatedDate;
    private String TestStatus;
    /**
     * Marks, InternalMark, DisciplineMark and TotalMark are stored separately, and TotalMark is
     * not computed from the others. For sums, Integer.parseInt("12") gives 12 but throws
     * NumberFormatException for null or for text such as "12.5".
     */
    private String Marks;
    private String InternalMark;
    private String DisciplineMark;
    private String TotalMark;
    /**
     * The board, degree, stream, semester and subject names sit beside their FK_ ID fields but are
     * not looked up from them; each is set and read on its own.
     */
    private String BoardName;
    private String DegreeName;
    private String StreamName;
    private String SemesterName;
    private String SubjectName;
    /**
     * Duration is text with no unit fixed here, so any conversion is left to the code that reads
     * it.
     */
    private String Duration;
    private String heirerchy;
    private String CID;
    private String DifficultyLevel;
    private String SearchText;
    private String Active;
    private String OrType;
    /**
     * FK_AcademicYear and AcademicYear are separate fields; one is never derived from the other.
     */
    private String FK_AcademicYear;
    private String AcademicYear;
    /**
     * IsTimeBase, NegativeMarking and IsSectionBaseTime are independent values; nothing ties
     * IsSectionBaseTime to IsTimeBase, so any combination can be stored.
     */
    private String IsTimeBase;
    private String NegativeMarking;
    private String IsSectionBaseTime;
    private String Nohint;
    private String SimilarQue;
    private String isonline;
    /**
     * RevisionTestID, Revision and CopyTestID are separate fields; setting one never updates
     * another.
     */
    private String RevisionTestID;
    private String TestDate;
    private String isCECustomTest;
    private String isDeclare;
    /**
     * Nothing checks that these counters add up to Total: Total "10" with Pending "4" and Due "7"
     * is stored as given. lapsed is the one lowercase name among them, so a mapper that goes by
     * field names must use that exact spelling.
     */
    private String Total;
    private String lapsed;
    private String Pending;
    private String Due;
    private String Inprogress;
    private String CompletedChecked;
    private String Evaluation;
    private String Attempt;
    private String CopyTestID;
    private String Reassiged;
    private String Revision;
    private String TestAssignCount;
    private String Level;

    /**
     * The accessors follow a different order from the fields; each getter returns its field and
     * each setter replaces only that field.
     */
    public String getIsCECustomTest() {
        return isCECustomTest;
    }

    /**
     * The field starts with a lowercase is, so this setter assigns through this., and JavaBeans
     * tools report the property as isCECustomTest.
     */
    public void setIsCECustomTest(String isCECustomTest) {
        this.isCECustomTest = isCECustomTest;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    /**
     * The trailing underscore stays in the accessor name, so a getter-based mapper reports the
     * property as rowNumber_, distinct from rowNumber.
     */
    public String getRowNumber_() {
        return RowNumber_;
    }

    public void setRowNumber_(String rowNumber_) {
        RowNumber_ = rowNumber_;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getPK_TestID() {
        return PK_TestID;
    }

    public void setPK_TestID(String PK_TestID) {
        this.PK_TestID = PK_TestID;
    }

    public String getFK_BoardID() {
        return FK_BoardID;
    }

    public void setFK_BoardID(String FK_BoardID) {
        this.FK_BoardID = FK_BoardID;
    }

    public String getFK_BranchID() {
        return FK_BranchID;
    }

    public void setFK_BranchID(String FK_BranchID) {
        this.FK_BranchID = FK_BranchID;
    }

    public String getFK_DegreeID() {
        return FK_DegreeID;
    }

    public void setFK_DegreeID(String FK_DegreeID) {
        this.FK_DegreeID = FK_DegreeID;
    }

    public String getFK_StreamID() {
        return FK_StreamID;
    }

    public void setFK_StreamID(String FK_StreamID) {
        this.FK_StreamID = FK_StreamID;
    }

    public String getFK_ReTestID() {
        return FK_ReTestID;
    }

    public void setFK_ReTestID(String FK_ReTestID) {
        this.FK_ReTestID = FK_ReTestID;
    }

    public String getFK_SemID() {
        return FK_SemID;
    }

    public void setFK_SemID(String FK_SemID) {
        this.FK_SemID = FK_SemID;
    }

    public String getFK_SubjectID() {
        return FK_SubjectID;
    }

    public void setFK_SubjectID(String FK_SubjectID) {
        this.FK_SubjectID = FK_SubjectID;
    }

    public String getFK_DivisionID() {
        return FK_DivisionID;
    }

    public void setFK_DivisionID(String FK_DivisionID) {
        this.FK_DivisionID = FK_DivisionID;
    }

    public String getIsFinalTest() {
        return IsFinalTest;
    }

    public void setIsFinalTest(String isFinalTest) {
        IsFinalTest = isFinalTest;
    }

    public String getFK_TestTypeID() {
        return FK_TestTypeID;
    }

    public void setFK_TestTypeID(String FK_TestTypeID) {
        this.FK_TestTypeID = FK_TestTypeID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHelp() {
        return Help;
    }

    public void setHelp(String help) {
        Help = help;
    }

    public String getTestTypeID() {
        return TestTypeID;
    }

    public void setTestTypeID(String testTypeID) {
        TestTypeID = testTypeID;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCreatedByUser() {
        return CreatedByUser;
    }

    public void setCreatedByUser(String createdByUser) {
        CreatedByUser = createdByUser;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTestStatus() {
        return TestStatus;
    }

    public void setTestStatus(String testStatus) {
        TestStatus = testStatus;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getInternalMark() {
        return InternalMark;
    }

    public void setInternalMark(String internalMark) {
        InternalMark = internalMark;
    }

    public String getDisciplineMark() {
        return DisciplineMark;
    }

    public void setDisciplineMark(String disciplineMark) {
        DisciplineMark = disciplineMark;
    }

    public String getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(String totalMark) {
        TotalMark = totalMark;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getHeirerchy() {
        return heirerchy;
    }

    public void setHeirerchy(String heirerchy) {
        this.heirerchy = heirerchy;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        DifficultyLevel = difficultyLevel;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getOrType() {
        return OrType;
    }

    public void setOrType(String orType) {
        OrType = orType;
    }

    public String getFK_AcademicYear() {
        return FK_AcademicYear;
    }

    public void setFK_AcademicYear(String FK_AcademicYear) {
        this.FK_AcademicYear = FK_AcademicYear;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(String isTimeBase) {
        IsTimeBase = isTimeBase;
    }

    public String getNegativeMarking() {
        return NegativeMarking;
    }

    public void setNegativeMarking(String negativeMarking) {
        NegativeMarking = negativeMarking;
    }

    public String getIsSectionBaseTime() {
        return IsSectionBaseTime;
    }

    public void setIsSectionBaseTime(String isSectionBaseTime) {
        IsSectionBaseTime = isSectionBaseTime;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getNohint() {
        return Nohint;
    }

    public void setNohint(String nohint) {
        Nohint = nohint;
    }

    public String getSimilarQue() {
        return SimilarQue;
    }

    public void setSimilarQue(String similarQue) {
        SimilarQue = similarQue;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getRevisionTestID() {
        return RevisionTestID;
    }

    public void setRevisionTestID(String revisionTestID) {
        RevisionTestID = revisionTestID;
    }

    public String getIsDeclare() {
        return isDeclare;
    }

    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getLapsed() {
        return lapsed;
    }

    public void setLapsed(String lapsed) {
        this.lapsed = lapsed;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String pending) {
        Pending = pending;
    }

    public String getDue() {
        return Due;
    }

    public void setDue(String due) {
        Due = due;
    }

    public String getInprogress() {
        return Inprogress;
    }

    public void setInprogress(String inprogress) {
        Inprogress = inprogress;
    }

    public String getCompletedChecked() {
        return CompletedChecked;
    }

    public void setCompletedChecked(String completedChecked) {
        CompletedChecked = completedChecked;
    }

    public String getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(String evaluation) {
        Evaluation = evaluation;
    }

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }

    public String getCopyTestID() {
        return CopyTestID;
    }

    public void setCopyTestID(String copyTestID) {
        CopyTestID = copyTestID;
    }

    public String getReassiged() {
        return Reassiged;
    }

    public void setReassiged(String reassiged) {
        Reassiged = reassiged;
    }

    public String getRevision() {
        return Revision;
    }

    public void setRevision(String revision) {
        Revision = revision;
    }

    public String getTestAssignCount() {
        return TestAssignCount;
    }

    public void setTestAssignCount(String testAssignCount) {
        TestAssignCount = testAssignCount;
    }

    /**
     * Like every field above, Level is private, so code outside this class reaches it only through
     * this getter and setter pair.
     */
    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }
}
