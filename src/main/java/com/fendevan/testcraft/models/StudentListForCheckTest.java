/*
 * Holds one wide, flat record of text values whose names cover tests, marks, users, addresses and
 * audit details. Every field is a private String with its own getter and setter. No method
 * computes, checks or converts anything: a setter stores the reference it is given, including null
 * or an empty string, and the matching getter hands that same reference back. Fields never share
 * storage, so numbered twins such as Name, Name1 and Name2 stay independent. There is no required
 * call order, and a field that was never set reads as null.
 */
package com.fendevan.testcraft.models;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field
 * null. equals, hashCode and toString are inherited from Object. Two instances holding identical
 * values are therefore unequal, both survive in a HashSet, and printing one shows only the class
 * name and a hash. Code that deduplicates or compares records must compare chosen getters itself,
 * such as getPK_Test_Student_ID.
 */
public class StudentListForCheckTest {
    /**
     * Field names start with a capital letter, while most accessors follow JavaBeans spelling.
     * This field is reached as the bean property testID through getTestID and setTestID. Anything
     * that binds by field name instead sees TestID, so renaming either the field or the accessors
     * changes what such code finds.
     */
    private String TestID;
    private String UserID;
    /**
     * Underscored names keep their capitals in the accessor names. This field is exposed as
     * getPK_Test_Student_ID, and its setter needs this. to tell the field apart from its
     * identically named parameter.
     */
    private String PK_Test_Student_ID;
    private String Name;
    private String TestName;
    private String Status;
    private String StatusID;
    /**
     * Stored as text even where the value may be numeric. Sorting by this string orders it
     * character by character, so "10" sorts before "9" because '1' is less than '9'. Parse it
     * before any arithmetic or ordering. Integer.parseInt throws NumberFormatException on null, on
     * "" and on padded text such as " 10".
     */
    private String Total;
    /**
     * Kept separately from TotalObtainMark and TestObtainMark1. Nothing here derives one mark
     * field from another, so a caller that changes one must update any related field itself.
     */
    private String TestObtainMark;
    /**
     * A distinct field from PK_Test_Student_ID despite the shared stem. Setting one leaves the
     * other untouched, so copying a value between them is the caller's job.
     */
    private String PK_Test_Student_ID1;
    private String FK_TestID;
    private String FK_UserID;
    private String FK_ExamStatusID;

    /**
     * Date-like values are plain strings with no format check. Comparing them with compareTo works
     * character by character, so "9/1" ranks after "10/1". Convert them with a date parser before
     * any ordering or range test. An unset date is null, not an empty string.
     */
    private String TestStartDate;
    private String TestEndDate;
    /**
     * Independent of Status; the digit only keeps the two Java field names apart, and neither
     * getter falls back to the other.
     */
    private String Status1;
    private String IsFreshATKT;
    private String TestTotalMark;
    private String TotalObtainMark;
    private String TestObtainMark1;
    private String ObtainInternalMark;
    private String ObtainDisciplineMark;
    private String GraceMarks;
    private String GradeSystem;
    private String CreatedBy;
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdateDate;
    private String Active;
    /**
     * Flag-style fields hold whatever text was set. Read through Boolean.parseBoolean, only "true"
     * in any letter case gives true, so a stored "1" or "Y" reads as false. Test the exact stored
     * text rather than assuming one boolean spelling.
     */
    private String IsPracticeTest;
    private String IsAutoCheck;
    private String GraceTime;
    /**
     * Unlike its neighbours, this name starts in lowercase. Its accessors are getIsStopped and
     * setIsStopped, and JavaBeans decapitalisation of IsStopped gives the property isStopped,
     * which matches the field. Because the type is String, there is no is-prefixed boolean getter.
     */
    private String isStopped;
    private String ObtainPracticalMark;
    private String IsTeacherEvl;
    private String TeacherID;
    private String Offline;
    /**
     * Lowercase field name, so getPrintcode and setPrintcode map back to the same spelling as the
     * property printcode.
     */
    private String printcode;
    private String PK_UserID;

    /**
     * A second group of fields follows, and some of its names repeat those in the first group. The
     * digit suffixes in names such as UserID1 and FK_InstituteID1 keep the clashing names apart,
     * and no method links the members of a pair.
     */
    private String FK_InstituteID;
    private String FK_BranchID;
    private String FK_UserTypeID;
    private String UserID1;
    private String Password;
    private String Title;
    private String FirstName;
    private String LastName;
    private String BirthDate;
    private String Nationality;
    private String Gender;
    private String Email;
    private String CountryCode;
    /**
     * Kept as text, so a leading plus sign or zero survives. Converting to a number would lose it:
     * "0123" parsed as an int gives 123.
     */
    private String ContactNo;
    private String Photo;
    private String PermanentAddress;
    private String PermanentCity;
    private String PermanentState;
    private String PermanentCountry;
    /**
     * Pin codes are text for the same reason: "012345" stays six characters here, but parsing it
     * would drop the leading zero and give 12345.
     */
    private String PermanentPinCode;
    private String CurrentAddress;
    private String CurrentCity;
    private String CurrentState;
    private String CurrentCountry;
    private String CurrentPinCode;
    private String JoiningDate;
    private String LeavingDate;
    private String LeavingReason;
    private String ReportingTo;
    private String UserLevel;
    private String CV;
    private String Website;
    private String GardianTitle;
    private String GardianName;
    private String GardianAddress;
    private String GardianCountry;
    private String GardianState;
    private String GardianCity;
    private String GardianPincode;
    private String GardianOccupation;
    private String GardianCountryCode;
    private String GardianPhone;
    private String GardianEmail;
    private String SpouceTitle;
    private String SpouceName;
    private String SpouceAddress;
    private String SpouceCountry;
    private String SpouceState;
    private String SpouceCity;
    private String SpoucePincode;
    private String SpouceOccupation;
    private String SpouceCountryCode;
    private String SpoucePhone;
    private String IFSC;
    private String BankAccount;
    /**
     * Active1, CreatedBy1 and the other fields with suffix 1 are separate from Active, CreatedBy
     * and the rest. Filling one set never fills the other.
     */
    private String Active1;
    private String CreatedBy1;
    private String CreatedDate1;
    private String UpdatedBy1;
    private String UpdateDate1;
    private String UniqueID;
    private String IsLogout;
    /**
     * Separate from TestID and FK_TestID. No method checks that these hold the same value, so a
     * caller that needs them consistent must set each one.
     */
    private String PK_TestID;
    /**
     * Name, Name1 and Name2 are three separate slots. getName never falls back to Name1 or Name2
     * when its own field is null.
     */
    private String Name1;
    private String FK_InstituteID1;
    private String FK_BranchID1;
    private String FK_BoardID;
    private String FK_DegreeID;
    private String FK_StreamID;
    private String FK_SemID;
    private String FK_SubjectID;
    private String FK_DivisionID;
    private String IsFinalTest;
    private String FK_AcademicYear;
    private String FK_TestTypeID;
    private String OrType;
    private String Marks;
    private String InternalMark;
    private String DisciplineMark;
    private String TotalMark;
    private String FK_EvaluationType;
    private String Duration;
    private String TestDate;
    private String FK_UserID1;
    private String IsTimeBase;
    private String TimeDuration;
    private String IsSectionBaseTime;
    private String SectionTime;
    private String SelfFlag;
    private String NegativeMarking;
    private String FK_ReTestID;
    /**
     * A third copy of the audit-style fields, this time with suffix 2. Like the others, each has
     * its own getter and setter and shares no storage with its namesakes.
     */
    private String Active2;
    private String CreatedBy2;
    private String CreatedDate2;
    private String EndDate;
    private String UpdatedBy2;
    private String UpdateDate2;
    private String DifficultyLevel;
    private String Flag;
    private String SearchText;
    /**
     * A lowercase field, while Nohint further down is capitalised. Both are ordinary independent
     * strings with no link between them.
     */
    private String hint;
    private String Attachment;
    private String AttachmentFileName;
    private String Instruction;
    private String Help;
    private String FK_AuthoUserID;
    private String TaskDate;
    private String TaskEndDate;
    private String Nohint;
    /**
     * Lowercase initial like isStopped, and accessed as getIsDeclare and setIsDeclare. It is
     * independent of DeclareDate, which nothing here updates when this changes.
     */
    private String isDeclare;
    private String DeclareDate;
    private String SimilarQue;
    private String Term;
    private String PracticalMark;
    private String IsOnline;
    private String TemplateID;
    private String CopyTestID;
    private String RevisionTestID;
    private String RevisionTestType;
    private String pcode;
    private String PK_ExamStatusID;
    private String Name2;
    private String Teacher;
    private String Student;
    private String StudentCustom;
    /**
     * Independent of TotalMark, TestTotalMark and Total. No method reconciles these four mark
     * totals.
     */
    private String TotalMark1;
    /**
     * A count held as text. Integer.parseInt("3") gives 3, but a null or blank value throws
     * NumberFormatException, so guard before treating it as a number.
     */
    private String ChatCount;


    /**
     * Returns the stored reference unchanged, or null until setTestID runs. Because String is
     * immutable, a caller cannot alter the field through the returned value.
     */
    public String getTestID() {
        return TestID;
    }

    /**
     * No this. prefix is needed: the parameter testID differs in case from the field TestID, and
     * Java names are case-sensitive.
     */
    public void setTestID(String testID) {
        TestID = testID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPK_Test_Student_ID() {
        return PK_Test_Student_ID;
    }

    /**
     * The parameter has exactly the field's name, so this. is required. A bare PK_Test_Student_ID
     * = PK_Test_Student_ID would assign the parameter to itself and leave the field null.
     */
    public void setPK_Test_Student_ID(String PK_Test_Student_ID) {
        this.PK_Test_Student_ID = PK_Test_Student_ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String statusID) {
        StatusID = statusID;
    }

    /**
     * Returns the raw text, which is null until setTotal runs. A caller that needs a number must
     * parse it and handle that null.
     */
    public String getTotal() {
        return Total;
    }

    /**
     * Accepts any string without trimming. " 10" is stored with its leading space, and
     * Integer.parseInt on it later throws.
     */
    public void setTotal(String total) {
        Total = total;
    }

    public String getTestObtainMark() {
        return TestObtainMark;
    }

    public void setTestObtainMark(String testObtainMark) {
        TestObtainMark = testObtainMark;
    }

    /**
     * Reads only PK_Test_Student_ID1; getPK_Test_Student_ID is the accessor for the field without
     * the suffix.
     */
    public String getPK_Test_Student_ID1() {
        return PK_Test_Student_ID1;
    }

    public void setPK_Test_Student_ID1(String PK_Test_Student_ID1) {
        this.PK_Test_Student_ID1 = PK_Test_Student_ID1;
    }

    /**
     * The name begins with two capitals, so under JavaBeans rules the property stays FK_TestID.
     * Compare getTestID, whose property becomes testID.
     */
    public String getFK_TestID() {
        return FK_TestID;
    }

    public void setFK_TestID(String FK_TestID) {
        this.FK_TestID = FK_TestID;
    }

    public String getFK_UserID() {
        return FK_UserID;
    }

    public void setFK_UserID(String FK_UserID) {
        this.FK_UserID = FK_UserID;
    }

    public String getFK_ExamStatusID() {
        return FK_ExamStatusID;
    }

    public void setFK_ExamStatusID(String FK_ExamStatusID) {
        this.FK_ExamStatusID = FK_ExamStatusID;
    }

    public String getTestStartDate() {
        return TestStartDate;
    }

    public void setTestStartDate(String testStartDate) {
        TestStartDate = testStartDate;
    }

    public String getTestEndDate() {
        return TestEndDate;
    }

    public void setTestEndDate(String testEndDate) {
        TestEndDate = testEndDate;
    }

    public String getStatus1() {
        return Status1;
    }

    public void setStatus1(String status1) {
        Status1 = status1;
    }

    public String getIsFreshATKT() {
        return IsFreshATKT;
    }

    public void setIsFreshATKT(String isFreshATKT) {
        IsFreshATKT = isFreshATKT;
    }

    public String getTestTotalMark() {
        return TestTotalMark;
    }

    public void setTestTotalMark(String testTotalMark) {
        TestTotalMark = testTotalMark;
    }

    public String getTotalObtainMark() {
        return TotalObtainMark;
    }

    public void setTotalObtainMark(String totalObtainMark) {
        TotalObtainMark = totalObtainMark;
    }

    public String getTestObtainMark1() {
        return TestObtainMark1;
    }

    public void setTestObtainMark1(String testObtainMark1) {
        TestObtainMark1 = testObtainMark1;
    }

    public String getObtainInternalMark() {
        return ObtainInternalMark;
    }

    public void setObtainInternalMark(String obtainInternalMark) {
        ObtainInternalMark = obtainInternalMark;
    }

    public String getObtainDisciplineMark() {
        return ObtainDisciplineMark;
    }

    public void setObtainDisciplineMark(String obtainDisciplineMark) {
        ObtainDisciplineMark = obtainDisciplineMark;
    }

    public String getGraceMarks() {
        return GraceMarks;
    }

    public void setGraceMarks(String graceMarks) {
        GraceMarks = graceMarks;
    }

    public String getGradeSystem() {
        return GradeSystem;
    }

    public void setGradeSystem(String gradeSystem) {
        GradeSystem = gradeSystem;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getActive() {
        return Active;
    }

    /**
     * Stores the text as given. Nothing normalises case or whitespace, so "Y" and "y" remain
     * different values under equals.
     */
    public void setActive(String active) {
        Active = active;
    }

    public String getIsPracticeTest() {
        return IsPracticeTest;
    }

    public void setIsPracticeTest(String isPracticeTest) {
        IsPracticeTest = isPracticeTest;
    }

    public String getIsAutoCheck() {
        return IsAutoCheck;
    }

    public void setIsAutoCheck(String isAutoCheck) {
        IsAutoCheck = isAutoCheck;
    }

    public String getGraceTime() {
        return GraceTime;
    }

    public void setGraceTime(String graceTime) {
        GraceTime = graceTime;
    }

    /**
     * JavaBeans decapitalisation of IsStopped gives the property isStopped, which here matches the
     * field's own spelling.
     */
    public String getIsStopped() {
        return isStopped;
    }

    /**
     * The parameter and the field share the name isStopped, so this. is what sends the value to
     * the field rather than back to the parameter.
     */
    public void setIsStopped(String isStopped) {
        this.isStopped = isStopped;
    }

    public String getObtainPracticalMark() {
        return ObtainPracticalMark;
    }

    public void setObtainPracticalMark(String obtainPracticalMark) {
        ObtainPracticalMark = obtainPracticalMark;
    }

    public String getIsTeacherEvl() {
        return IsTeacherEvl;
    }

    public void setIsTeacherEvl(String isTeacherEvl) {
        IsTeacherEvl = isTeacherEvl;
    }

    public String getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(String teacherID) {
        TeacherID = teacherID;
    }

    public String getOffline() {
        return Offline;
    }

    public void setOffline(String offline) {
        Offline = offline;
    }

    public String getPrintcode() {
        return printcode;
    }

    /**
     * The parameter printcode shadows the field of the same name, so this. is required for the
     * assignment to reach the field.
     */
    public void setPrintcode(String printcode) {
        this.printcode = printcode;
    }

    public String getPK_UserID() {
        return PK_UserID;
    }

    /**
     * The parameter shadows the field here too. Dropping this. would leave PK_UserID null no
     * matter what is passed in.
     */
    public void setPK_UserID(String PK_UserID) {
        this.PK_UserID = PK_UserID;
    }

    public String getFK_InstituteID() {
        return FK_InstituteID;
    }

    public void setFK_InstituteID(String FK_InstituteID) {
        this.FK_InstituteID = FK_InstituteID;
    }

    public String getFK_BranchID() {
        return FK_BranchID;
    }

    public void setFK_BranchID(String FK_BranchID) {
        this.FK_BranchID = FK_BranchID;
    }

    public String getFK_UserTypeID() {
        return FK_UserTypeID;
    }

    public void setFK_UserTypeID(String FK_UserTypeID) {
        this.FK_UserTypeID = FK_UserTypeID;
    }

    public String getUserID1() {
        return UserID1;
    }

    public void setUserID1(String userID1) {
        UserID1 = userID1;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPermanentAddress() {
        return PermanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        PermanentAddress = permanentAddress;
    }

    public String getPermanentCity() {
        return PermanentCity;
    }

    public void setPermanentCity(String permanentCity) {
        PermanentCity = permanentCity;
    }

    public String getPermanentState() {
        return PermanentState;
    }

    public void setPermanentState(String permanentState) {
        PermanentState = permanentState;
    }

    public String getPermanentCountry() {
        return PermanentCountry;
    }

    public void setPermanentCountry(String permanentCountry) {
        PermanentCountry = permanentCountry;
    }

    public String getPermanentPinCode() {
        return PermanentPinCode;
    }

    public void setPermanentPinCode(String permanentPinCode) {
        PermanentPinCode = permanentPinCode;
    }

    public String getCurrentAddress() {
        return CurrentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public String getCurrentCity() {
        return CurrentCity;
    }

    public void setCurrentCity(String currentCity) {
        CurrentCity = currentCity;
    }

    public String getCurrentState() {
        return CurrentState;
    }

    public void setCurrentState(String currentState) {
        CurrentState = currentState;
    }

    public String getCurrentCountry() {
        return CurrentCountry;
    }

    public void setCurrentCountry(String currentCountry) {
        CurrentCountry = currentCountry;
    }

    public String getCurrentPinCode() {
        return CurrentPinCode;
    }

    public void setCurrentPinCode(String currentPinCode) {
        CurrentPinCode = currentPinCode;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }

    public String getLeavingDate() {
        return LeavingDate;
    }

    public void setLeavingDate(String leavingDate) {
        LeavingDate = leavingDate;
    }

    public String getLeavingReason() {
        return LeavingReason;
    }

    public void setLeavingReason(String leavingReason) {
        LeavingReason = leavingReason;
    }

    public String getReportingTo() {
        return ReportingTo;
    }

    public void setReportingTo(String reportingTo) {
        ReportingTo = reportingTo;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }

    /**
     * Under JavaBeans rules, a name whose first two letters are capitals is not decapitalised.
     * This getter therefore exposes the property CV, not cV.
     */
    public String getCV() {
        return CV;
    }

    /**
     * The parameter CV has the field's name, so this. is needed; without it the field would keep
     * its old value.
     */
    public void setCV(String CV) {
        this.CV = CV;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getGardianTitle() {
        return GardianTitle;
    }

    public void setGardianTitle(String gardianTitle) {
        GardianTitle = gardianTitle;
    }

    public String getGardianName() {
        return GardianName;
    }

    public void setGardianName(String gardianName) {
        GardianName = gardianName;
    }

    public String getGardianAddress() {
        return GardianAddress;
    }

    public void setGardianAddress(String gardianAddress) {
        GardianAddress = gardianAddress;
    }

    public String getGardianCountry() {
        return GardianCountry;
    }

    public void setGardianCountry(String gardianCountry) {
        GardianCountry = gardianCountry;
    }

    public String getGardianState() {
        return GardianState;
    }

    public void setGardianState(String gardianState) {
        GardianState = gardianState;
    }

    public String getGardianCity() {
        return GardianCity;
    }

    public void setGardianCity(String gardianCity) {
        GardianCity = gardianCity;
    }

    public String getGardianPincode() {
        return GardianPincode;
    }

    public void setGardianPincode(String gardianPincode) {
        GardianPincode = gardianPincode;
    }

    public String getGardianOccupation() {
        return GardianOccupation;
    }

    public void setGardianOccupation(String gardianOccupation) {
        GardianOccupation = gardianOccupation;
    }

    public String getGardianCountryCode() {
        return GardianCountryCode;
    }

    public void setGardianCountryCode(String gardianCountryCode) {
        GardianCountryCode = gardianCountryCode;
    }

    public String getGardianPhone() {
        return GardianPhone;
    }

    public void setGardianPhone(String gardianPhone) {
        GardianPhone = gardianPhone;
    }

    public String getGardianEmail() {
        return GardianEmail;
    }

    public void setGardianEmail(String gardianEmail) {
        GardianEmail = gardianEmail;
    }

    public String getSpouceTitle() {
        return SpouceTitle;
    }

    public void setSpouceTitle(String spouceTitle) {
        SpouceTitle = spouceTitle;
    }

    public String getSpouceName() {
        return SpouceName;
    }

    public void setSpouceName(String spouceName) {
        SpouceName = spouceName;
    }

    public String getSpouceAddress() {
        return SpouceAddress;
    }

    public void setSpouceAddress(String spouceAddress) {
        SpouceAddress = spouceAddress;
    }

    public String getSpouceCountry() {
        return SpouceCountry;
    }

    public void setSpouceCountry(String spouceCountry) {
        SpouceCountry = spouceCountry;
    }

    public String getSpouceState() {
        return SpouceState;
    }

    public void setSpouceState(String spouceState) {
        SpouceState = spouceState;
    }

    public String getSpouceCity() {
        return SpouceCity;
    }

    public void setSpouceCity(String spouceCity) {
        SpouceCity = spouceCity;
    }

    public String getSpoucePincode() {
        return SpoucePincode;
    }

    public void setSpoucePincode(String spoucePincode) {
        SpoucePincode = spoucePincode;
    }

    public String getSpouceOccupation() {
        return SpouceOccupation;
    }

    public void setSpouceOccupation(String spouceOccupation) {
        SpouceOccupation = spouceOccupation;
    }

    public String getSpouceCountryCode() {
        return SpouceCountryCode;
    }

    public void setSpouceCountryCode(String spouceCountryCode) {
        SpouceCountryCode = spouceCountryCode;
    }

    public String getSpoucePhone() {
        return SpoucePhone;
    }

    public void setSpoucePhone(String spoucePhone) {
        SpoucePhone = spoucePhone;
    }

    /**
     * Same two-capital rule as getCV: the property name stays IFSC.
     */
    public String getIFSC() {
        return IFSC;
    }

    /**
     * The parameter shadows the field, so the assignment relies on this.
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getActive1() {
        return Active1;
    }

    public void setActive1(String active1) {
        Active1 = active1;
    }

    public String getCreatedBy1() {
        return CreatedBy1;
    }

    public void setCreatedBy1(String createdBy1) {
        CreatedBy1 = createdBy1;
    }

    public String getCreatedDate1() {
        return CreatedDate1;
    }

    public void setCreatedDate1(String createdDate1) {
        CreatedDate1 = createdDate1;
    }

    public String getUpdatedBy1() {
        return UpdatedBy1;
    }

    public void setUpdatedBy1(String updatedBy1) {
        UpdatedBy1 = updatedBy1;
    }

    public String getUpdateDate1() {
        return UpdateDate1;
    }

    public void setUpdateDate1(String updateDate1) {
        UpdateDate1 = updateDate1;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }

    public String getIsLogout() {
        return IsLogout;
    }

    public void setIsLogout(String isLogout) {
        IsLogout = isLogout;
    }

    public String getPK_TestID() {
        return PK_TestID;
    }

    public void setPK_TestID(String PK_TestID) {
        this.PK_TestID = PK_TestID;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getFK_InstituteID1() {
        return FK_InstituteID1;
    }

    public void setFK_InstituteID1(String FK_InstituteID1) {
        this.FK_InstituteID1 = FK_InstituteID1;
    }

    public String getFK_BranchID1() {
        return FK_BranchID1;
    }

    public void setFK_BranchID1(String FK_BranchID1) {
        this.FK_BranchID1 = FK_BranchID1;
    }

    public String getFK_BoardID() {
        return FK_BoardID;
    }

    public void setFK_BoardID(String FK_BoardID) {
        this.FK_BoardID = FK_BoardID;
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

    /**
     * The parameter isFinalTest differs in case from the field IsFinalTest, so a plain assignment
     * reaches the field.
     */
    public void setIsFinalTest(String isFinalTest) {
        IsFinalTest = isFinalTest;
    }

    public String getFK_AcademicYear() {
        return FK_AcademicYear;
    }

    public void setFK_AcademicYear(String FK_AcademicYear) {
        this.FK_AcademicYear = FK_AcademicYear;
    }

    public String getFK_TestTypeID() {
        return FK_TestTypeID;
    }

    public void setFK_TestTypeID(String FK_TestTypeID) {
        this.FK_TestTypeID = FK_TestTypeID;
    }

    public String getOrType() {
        return OrType;
    }

    public void setOrType(String orType) {
        OrType = orType;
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

    public String getFK_EvaluationType() {
        return FK_EvaluationType;
    }

    public void setFK_EvaluationType(String FK_EvaluationType) {
        this.FK_EvaluationType = FK_EvaluationType;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    public String getFK_UserID1() {
        return FK_UserID1;
    }

    public void setFK_UserID1(String FK_UserID1) {
        this.FK_UserID1 = FK_UserID1;
    }

    public String getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(String isTimeBase) {
        IsTimeBase = isTimeBase;
    }

    /**
     * TimeDuration and Duration are separate fields, and neither getter consults the other when
     * its own value is null.
     */
    public String getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        TimeDuration = timeDuration;
    }

    public String getIsSectionBaseTime() {
        return IsSectionBaseTime;
    }

    public void setIsSectionBaseTime(String isSectionBaseTime) {
        IsSectionBaseTime = isSectionBaseTime;
    }

    public String getSectionTime() {
        return SectionTime;
    }

    public void setSectionTime(String sectionTime) {
        SectionTime = sectionTime;
    }

    public String getSelfFlag() {
        return SelfFlag;
    }

    public void setSelfFlag(String selfFlag) {
        SelfFlag = selfFlag;
    }

    public String getNegativeMarking() {
        return NegativeMarking;
    }

    public void setNegativeMarking(String negativeMarking) {
        NegativeMarking = negativeMarking;
    }

    public String getFK_ReTestID() {
        return FK_ReTestID;
    }

    public void setFK_ReTestID(String FK_ReTestID) {
        this.FK_ReTestID = FK_ReTestID;
    }

    public String getActive2() {
        return Active2;
    }

    public void setActive2(String active2) {
        Active2 = active2;
    }

    public String getCreatedBy2() {
        return CreatedBy2;
    }

    public void setCreatedBy2(String createdBy2) {
        CreatedBy2 = createdBy2;
    }

    public String getCreatedDate2() {
        return CreatedDate2;
    }

    public void setCreatedDate2(String createdDate2) {
        CreatedDate2 = createdDate2;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getUpdatedBy2() {
        return UpdatedBy2;
    }

    public void setUpdatedBy2(String updatedBy2) {
        UpdatedBy2 = updatedBy2;
    }

    public String getUpdateDate2() {
        return UpdateDate2;
    }

    public void setUpdateDate2(String updateDate2) {
        UpdateDate2 = updateDate2;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        DifficultyLevel = difficultyLevel;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    /**
     * The field hint is lowercase, so getHint matches the field name. getNohint differs: its field
     * is Nohint, but the bean property derived from the getter is nohint.
     */
    public String getHint() {
        return hint;
    }

    /**
     * The parameter hint shadows the field, hence this.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getAttachmentFileName() {
        return AttachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        AttachmentFileName = attachmentFileName;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String instruction) {
        Instruction = instruction;
    }

    public String getHelp() {
        return Help;
    }

    public void setHelp(String help) {
        Help = help;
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
     * The property derived from this getter is isDeclare, which is also the field's spelling.
     */
    public String getIsDeclare() {
        return isDeclare;
    }

    /**
     * The parameter isDeclare shadows the field, so this. is required.
     */
    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public String getDeclareDate() {
        return DeclareDate;
    }

    public void setDeclareDate(String declareDate) {
        DeclareDate = declareDate;
    }

    public String getSimilarQue() {
        return SimilarQue;
    }

    public void setSimilarQue(String similarQue) {
        SimilarQue = similarQue;
    }

    public String getTerm() {
        return Term;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public String getPracticalMark() {
        return PracticalMark;
    }

    public void setPracticalMark(String practicalMark) {
        PracticalMark = practicalMark;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String templateID) {
        TemplateID = templateID;
    }

    /**
     * One of several test-identifier fields, alongside TestID, PK_TestID, FK_ReTestID and
     * RevisionTestID. None of them is checked against the others.
     */
    public String getCopyTestID() {
        return CopyTestID;
    }

    public void setCopyTestID(String copyTestID) {
        CopyTestID = copyTestID;
    }

    public String getRevisionTestID() {
        return RevisionTestID;
    }

    public void setRevisionTestID(String revisionTestID) {
        RevisionTestID = revisionTestID;
    }

    public String getRevisionTestType() {
        return RevisionTestType;
    }

    public void setRevisionTestType(String revisionTestType) {
        RevisionTestType = revisionTestType;
    }

    public String getPcode() {
        return pcode;
    }

    /**
     * The parameter pcode shadows the lowercase field, so this. carries the assignment.
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPK_ExamStatusID() {
        return PK_ExamStatusID;
    }

    public void setPK_ExamStatusID(String PK_ExamStatusID) {
        this.PK_ExamStatusID = PK_ExamStatusID;
    }

    /**
     * Returns only Name2. A null here says nothing about Name or Name1.
     */
    public String getName2() {
        return Name2;
    }

    public void setName2(String name2) {
        Name2 = name2;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getStudent() {
        return Student;
    }

    public void setStudent(String student) {
        Student = student;
    }

    public String getStudentCustom() {
        return StudentCustom;
    }

    public void setStudentCustom(String studentCustom) {
        StudentCustom = studentCustom;
    }

    /**
     * Reads TotalMark1 alone. A null result does not mean TotalMark is also unset.
     */
    public String getTotalMark1() {
        return TotalMark1;
    }

    public void setTotalMark1(String totalMark1) {
        TotalMark1 = totalMark1;
    }

    /**
     * Returns text, so increasing the count takes three steps: parse, add, and store the result
     * back. For example, "4" parses to 4, adding one gives 5, and setChatCount(String.valueOf(5))
     * stores "5".
     */
    public String getChatCount() {
        return ChatCount;
    }

    /**
     * Like every setter here, it overwrites the earlier value without any check. Passing null
     * returns the field to the state it had right after construction.
     */
    public void setChatCount(String chatCount) {
        ChatCount = chatCount;
    }
}
