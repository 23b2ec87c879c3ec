/*
 * Holds one test's editable details as a flat bean whose field names also serve as the JSON keys
 * Gson reads. The static arrayTestEditDetailModelFromData turns JSON array text into a list of
 * these beans. Gson fills the fields directly by reflection, not through the setters, and the
 * getters and setters then give the rest of the program plain access. Implementing Serializable
 * lets a filled instance be written out with Java serialization. No method here checks or links
 * one field to another, so each value is whatever the JSON or a setter last put there.
 */
package com.fendevan.testcraft.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one is what Gson can use to create each
 * list element before it sets the fields.
 */
public class TestEditDetailModel implements Serializable {

    /**
     * A long, so an id beyond the int range still fits. Gson matches the key "PK_TestID" exactly,
     * including case.
     */
    private long PK_TestID;
    private String Name;
    /**
     * The FK_ ids from here to FK_InstituteID are ints. A key missing from the JSON leaves the
     * field at 0, which can't be told apart from a real id of 0.
     */
    private int FK_DivisionID;
    private int FK_AcademicYear;
    private int FK_SubjectID;
    private int FK_SemID;
    private int FK_DegreeID;
    private int FK_BranchID;
    private int FK_BoardID;
    private int FK_InstituteID;
    private int OrType;
    /**
     * Marks, InternalMark, DisciplineMark and TotalMark are stored independently, and nothing here
     * derives TotalMark from the others: Marks 80 and InternalMark 20 don't make TotalMark 100
     * unless the JSON or a setter says so.
     */
    private int Marks;
    private int InternalMark;
    private int DisciplineMark;
    private int TotalMark;
    /**
     * Unlike the other FK_ fields this is text, so it keeps whatever string the JSON holds and
     * stays null when the key is absent.
     */
    private String FK_EvaluationType;
    private String DifficultyLevel;
    /**
     * Duration and TestDate are kept as raw strings and never parsed here, so their format is
     * whatever the source sent.
     */
    private String Duration;
    private String TestDate;
    private long FK_UserID;
    private int FK_TestTypeID;
    /**
     * Time flags mix types: IsTimeBase is an int while IsSectionBaseTime is a String, so code
     * testing them must compare against the matching type.
     */
    private int IsTimeBase;
    private String TimeDuration;
    private String IsSectionBaseTime;
    private String SectionTime;
    private String SelfFlag;
    /**
     * Read as a JSON boolean; a missing key leaves it false. Its getter is isNegativeMarking, not
     * getNegativeMarking.
     */
    private boolean NegativeMarking;
    private int FK_StreamID;
    private String Help;
    /**
     * Held as a String, unlike the numeric ids above, so an empty or non-numeric value passes
     * through unchanged.
     */
    private String FK_ReTestID;
    private int Active;
    /**
     * CreatedBy and UpdatedBy are longs like FK_UserID, while their matching dates are plain
     * strings.
     */
    private long CreatedBy;
    private String CreatedDate;
    private String EndDate;
    private long UpdatedBy;
    private String UpdateDate;
    private int Flag;
    private String SearchText;
    private String Attachment;
    private String AttachmentFileName;
    private String Instruction;
    /**
     * A String, although FK_UserID is a long, so the two can't be compared without conversion.
     */
    private String FK_AuthoUserID;
    private String TaskDate;
    private String TaskEndDate;
    private int IsFinalTest;
    private int IsOnline;
    /**
     * Starts with a lowercase letter, so the JSON key must be "isDeclare". Gson reads fields, so
     * the getter name getIsDeclare has no effect on the key.
     */
    private String isDeclare;
    private String DeclareDate;
    private String Nohint;
    private String Term;
    private boolean SimilarQue;
    /**
     * Lowercase, so the JSON key must be "hint". It is an int, while the related-looking Nohint is
     * a String; the two are stored separately.
     */
    private int hint;
    private int PracticalMark;
    /**
     * TemplateID, CopyTestID and RevisionTestID are strings with no link to PK_TestID checked
     * here.
     */
    private String TemplateID;
    private String CopyTestID;
    private String RevisionTestID;



    /**
     * Returns null when str is null. Malformed JSON makes Gson throw JsonSyntaxException, and keys
     * with no matching field are ignored. For example, [{"PK_TestID":5,"Name":"Unit 1"}] yields
     * one element with PK_TestID 5, Name "Unit 1", Marks 0 and every String not named left null.
     */
    public static List<TestEditDetailModel> arrayTestEditDetailModelFromData(String str){

        // The anonymous TypeToken subclass keeps the element type that erasure would drop. With a
        // raw List type Gson would return maps instead of TestEditDetailModel objects.
        Type listType = new TypeToken<ArrayList<TestEditDetailModel>>(){}.getType();

        // A fresh Gson with default settings is built on every call, so no naming policy or custom
        // adapter applies and keys must equal the field names.
        return new Gson().fromJson(str, listType);
    }

    public long getPK_TestID() {
        return PK_TestID;
    }

    public void setPK_TestID(long PK_TestID) {
        this.PK_TestID = PK_TestID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        // The this. prefix is required because the parameter shadows the field. Without it the
        // parameter would be assigned to itself and Name would stay unchanged.
        this.Name = Name;
    }

    public int getFK_InstituteID() {
        return FK_InstituteID;
    }

    public void setFK_InstituteID(int FK_InstituteID) {
        this.FK_InstituteID = FK_InstituteID;
    }

    public int getFK_BranchID() {
        return FK_BranchID;
    }

    public void setFK_BranchID(int FK_BranchID) {
        this.FK_BranchID = FK_BranchID;
    }

    public int getFK_BoardID() {
        return FK_BoardID;
    }

    public void setFK_BoardID(int FK_BoardID) {
        this.FK_BoardID = FK_BoardID;
    }

    public int getFK_DegreeID() {
        return FK_DegreeID;
    }

    public void setFK_DegreeID(int FK_DegreeID) {
        this.FK_DegreeID = FK_DegreeID;
    }

    public int getFK_StreamID() {
        return FK_StreamID;
    }

    public void setFK_StreamID(int FK_StreamID) {
        this.FK_StreamID = FK_StreamID;
    }

    public int getFK_SemID() {
        return FK_SemID;
    }

    public void setFK_SemID(int FK_SemID) {
        this.FK_SemID = FK_SemID;
    }

    public int getFK_SubjectID() {
        return FK_SubjectID;
    }

    public void setFK_SubjectID(int FK_SubjectID) {
        this.FK_SubjectID = FK_SubjectID;
    }

    public int getFK_DivisionID() {
        return FK_DivisionID;
    }

    public void setFK_DivisionID(int FK_DivisionID) {
        this.FK_DivisionID = FK_DivisionID;
    }

    public int getIsFinalTest() {
        return IsFinalTest;
    }

    public void setIsFinalTest(int isFinalTest) {
        // The parameter's lowercase name differs from the field's, so the bare field name already
        // refers to the field and no this. is needed.
        IsFinalTest = isFinalTest;
    }

    public int getFK_AcademicYear() {
        return FK_AcademicYear;
    }

    public void setFK_AcademicYear(int FK_AcademicYear) {
        this.FK_AcademicYear = FK_AcademicYear;
    }

    public int getFK_TestTypeID() {
        return FK_TestTypeID;
    }

    public void setFK_TestTypeID(int FK_TestTypeID) {
        this.FK_TestTypeID = FK_TestTypeID;
    }

    public int getOrType() {
        return OrType;
    }

    public void setOrType(int OrType) {
        this.OrType = OrType;
    }

    public int getMarks() {
        return Marks;
    }

    public void setMarks(int Marks) {
        this.Marks = Marks;
    }

    public int getInternalMark() {
        return InternalMark;
    }

    public void setInternalMark(int InternalMark) {
        this.InternalMark = InternalMark;
    }

    public int getDisciplineMark() {
        return DisciplineMark;
    }

    public void setDisciplineMark(int DisciplineMark) {
        this.DisciplineMark = DisciplineMark;
    }

    public int getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(int TotalMark) {
        this.TotalMark = TotalMark;
    }

    public String getFK_EvaluationType() {
        return FK_EvaluationType;
    }

    public void setFK_EvaluationType(String FK_EvaluationType) {
        this.FK_EvaluationType = FK_EvaluationType;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String TestDate) {
        this.TestDate = TestDate;
    }

    public long getFK_UserID() {
        return FK_UserID;
    }

    public void setFK_UserID(long FK_UserID) {
        this.FK_UserID = FK_UserID;
    }

    public int getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(int IsTimeBase) {
        this.IsTimeBase = IsTimeBase;
    }

    public String getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(String TimeDuration) {
        this.TimeDuration = TimeDuration;
    }

    public String getIsSectionBaseTime() {
        return IsSectionBaseTime;
    }

    public void setIsSectionBaseTime(String IsSectionBaseTime) {
        this.IsSectionBaseTime = IsSectionBaseTime;
    }

    public String getSectionTime() {
        return SectionTime;
    }

    public void setSectionTime(String SectionTime) {
        this.SectionTime = SectionTime;
    }

    public String getSelfFlag() {
        return SelfFlag;
    }

    public void setSelfFlag(String SelfFlag) {
        this.SelfFlag = SelfFlag;
    }

    /**
     * Returns false until set, either by Gson or by setNegativeMarking.
     */
    public boolean isNegativeMarking() {
        return NegativeMarking;
    }

    public void setNegativeMarking(boolean NegativeMarking) {
        this.NegativeMarking = NegativeMarking;
    }

    public String getFK_ReTestID() {
        return FK_ReTestID;
    }

    public void setFK_ReTestID(String FK_ReTestID) {
        this.FK_ReTestID = FK_ReTestID;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(long CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public long getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(long UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        DifficultyLevel = difficultyLevel;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String SearchText) {
        this.SearchText = SearchText;
    }

    /**
     * Returns the lowercase hint field, which is independent of Nohint.
     */
    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getAttachmentFileName() {
        return AttachmentFileName;
    }

    public void setAttachmentFileName(String AttachmentFileName) {
        this.AttachmentFileName = AttachmentFileName;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String Instruction) {
        this.Instruction = Instruction;
    }

    public String getHelp() {
        return Help;
    }

    public void setHelp(String Help) {
        this.Help = Help;
    }

    public String getFK_AuthoUserID() {
        return FK_AuthoUserID;
    }

    public void setFK_AuthoUserID(String FK_AuthoUserID) {
        this.FK_AuthoUserID = FK_AuthoUserID;
    }

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }

    public String getTaskEndDate() {
        return TaskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        TaskEndDate = taskEndDate;
    }


    public String getNohint() {
        return Nohint;
    }

    public void setNohint(String nohint) {
        Nohint = nohint;
    }

    /**
     * Returns whatever text was stored, or null if the JSON had no "isDeclare" key.
     */
    public String getIsDeclare() {
        return isDeclare;
    }

    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public String getDeclareDate() {
        return DeclareDate;
    }

    public void setDeclareDate(String declareDate) {
        DeclareDate = declareDate;
    }

    public boolean isSimilarQue() {
        return SimilarQue;
    }

    public void setSimilarQue(boolean similarQue) {
        SimilarQue = similarQue;
    }

    public String getTerm() {
        return Term;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public int getPracticalMark() {
        return PracticalMark;
    }

    public void setPracticalMark(int practicalMark) {
        PracticalMark = practicalMark;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String templateID) {
        TemplateID = templateID;
    }

    public String getCopyTestID() {
        return CopyTestID;
    }

    public void setCopyTestID(String copyTestID) {
        CopyTestID = copyTestID;
    }

    public String getRevisionTestID() {
        return RevisionTestID;
    }

    /**
     * Stores the value as given; nothing checks it against CopyTestID or PK_TestID.
     */
    public void setRevisionTestID(String revisionTestID) {
        RevisionTestID = revisionTestID;
    }
}
