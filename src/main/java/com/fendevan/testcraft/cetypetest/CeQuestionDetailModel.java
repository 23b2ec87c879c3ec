/*
 * Holds one test's details as plain strings and lists, nested four levels deep: the test header,
 * its sections, each section's questions and each question's answer options. It has no logic of
 * its own, and each getter returns exactly the object its setter stored, so a list read back is
 * the same instance that any other holder can change. CeTestSectionAdapter reads each section's
 * name and question list. CeTestQuestionAdapter reads each question's number and its visited,
 * answer, review and selection values, so those must be filled in before the grids are bound.
 * Marks, counts, durations and flags are kept as text, and nothing here parses or checks them.
 */
package com.fendevan.testcraft.cetypetest;

import com.fendevan.testcraft.models.MatchTheFollowingModel;

import java.util.List;

/**
 * Top of the tree: fields that apply to the whole test, plus its ordered list of sections.
 */
public class CeQuestionDetailModel {

    private String TestName;
    private String Board;
    private String Degree;
    private String Stream;
    private String Sem;
    private String Level;
    private String TaskDate;
    private String TaskEndDate;
    private String Hint;
    private String Attachment;
    private String Instruction;
    private String CreatedDate;
    /**
     * Kept as text rather than a boolean, so callers compare its string value themselves.
     */
    private String IsTimeBase;
    private String TimeDuration;
    private String Username;
    private String Subject;
    private String TestType;
    private String Eval_Type;
    private String Mark;
    /**
     * Separate from TimeDuration, with its own getter and setter; setting one never changes the
     * other.
     */
    private String Duaration;



    private String Divname;
    /**
     * The order of this list fixes each section's index, which CeTestSectionAdapter passes down as
     * secPos and which question taps report back, so reordering the list while the grid is shown
     * changes which section a tap points to.
     */
    private List<QueSectionDetail> QueSectionDetail;

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getBoard() {
        return Board;
    }

    public void setBoard(String Board) {
        this.Board = Board;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String Stream) {
        this.Stream = Stream;
    }

    public String getSem() {
        return Sem;
    }

    public void setSem(String Sem) {
        this.Sem = Sem;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }
    public String getUsername() {
        return Username;
    }

    public void setUsername(String userName) {
        Username = userName;
    }

    public String getEval_Type() {return Eval_Type;}

    public void setEval_Type(String eval_Type) {Eval_Type = eval_Type;}

    public String getMark() {return Mark;}

    public void setMark(String mark) {Mark = mark;}

    public String getDuaration() {
        return Duaration;
    }

    public void setDuaration(String duaration) {
        Duaration = duaration;
    }

    public String getDivname() {
        return Divname;
    }

    public void setDivname(String divname) {
        Divname = divname;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String TaskDate) {
        this.TaskDate = TaskDate;
    }

    public String getTaskEndDate() {
        return TaskEndDate;
    }

    public void setTaskEndDate(String TaskEndDate) {
        this.TaskEndDate = TaskEndDate;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String Hint) {
        this.Hint = Hint;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String Instruction) {
        this.Instruction = Instruction;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(String IsTimeBase) {
        this.IsTimeBase = IsTimeBase;
    }

    public String getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(String TimeDuration) {
        this.TimeDuration = TimeDuration;
    }

    public List<QueSectionDetail> getQueSectionDetail() {
        return QueSectionDetail;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through
     * getQueSectionDetail.
     */
    public void setQueSectionDetail(List<QueSectionDetail> QueSectionDetail) {
        this.QueSectionDetail = QueSectionDetail;
    }

    /**
     * One section of the test; its Name becomes the section title and its QueList fills that
     * section's question grid.
     */
    public static class QueSectionDetail {

        private String sectionID;
        private String Name;
        /**
         * Section-level marks, held apart from each question's own Marks; nothing here totals or
         * compares them.
         */
        private String marks;
        private String OrType;
        /**
         * QuestionToAttempt and TotalQuestion are both text, and no code here checks one against
         * the other.
         */
        private String QuestionToAttempt;
        private String TotalQuestion;
        private String Notes;
        /**
         * Question order here is the cell position that the grid passes to reClick together with
         * the section index; the list must be non-null before the grid binds, because its size is
         * the item count.
         */
        private List<QueList> QueList;

        public String getSectionID() {
            return sectionID;
        }

        public void setSectionID(String sectionID) {
            this.sectionID = sectionID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public String getOrType() {
            return OrType;
        }

        public void setOrType(String orType) {
            OrType = orType;
        }

        public String getQuestionToAttempt() {
            return QuestionToAttempt;
        }

        public void setQuestionToAttempt(String QuestionToAttempt) {
            this.QuestionToAttempt = QuestionToAttempt;
        }

        public String getTotalQuestion() {
            return TotalQuestion;
        }

        public void setTotalQuestion(String TotalQuestion) {
            this.TotalQuestion = TotalQuestion;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String Notes) {
            this.Notes = Notes;
        }

        public List<QueList> getQueList() {
            return QueList;
        }

        public void setQueList(List<QueList> QueList) {
            this.QueList = QueList;
        }

        /**
         * One question; besides its content it carries the progress values that decide its grid
         * cell's colour.
         */
        public static class QueList {

            private String PK_QuestionID;
            /**
             * Shown as the label of the question's grid cell.
             */
            private String QueNo;
            private String QueType;
            private String Marks;
            private String QueObtainMark;
            private String Title;
            private String Explaination;
            private String Hint;
            private String Hintmore;
            /**
             * Separate from GAnswer; the grid colour depends only on GAnswer.
             */
            private String Answer;
            /**
             * The grid treats null, "" or "null" (any case) as unanswered, so a visited question
             * shows red; any other value shows green.
             */
            private String GAnswer;
            /**
             * "1" (any case) makes the grid cell yellow, overriding the visited colours; it must
             * be non-null before binding, since equalsIgnoreCase is called on it directly.
             */
            private String review;
            private String IsOR;
            private String Isimportant;
            private String ContentTop;
            /**
             * "true" (any case) makes the cell blue, overriding every other colour; it must be
             * non-null before binding.
             */
            private String isSelected;
            /**
             * "1" (any case) marks the question as visited, and any other non-null value leaves
             * the cell grey; null is not allowed once the grid binds.
             */
            private String visited;
            private String avetime;
            private String ttime;
            /**
             * Answer options for the question, kept apart from match_following_que_list; each list
             * is stored and returned independently of the other.
             */
            private List<Answerlist> answerlist;
            private List<MatchTheFollowingModel> match_following_que_list;

            public String getQueObtainMark() {
                return QueObtainMark;
            }

            public void setQueObtainMark(String queObtainMark) {
                QueObtainMark = queObtainMark;
            }

            public String getAvetime() {
                return avetime;
            }

            public void setAvetime(String avetime) {
                this.avetime = avetime;
            }

            public String getMarks() {
                return Marks;
            }

            public void setMarks(String marks) {
                Marks = marks;
            }

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }

            public String getPK_QuestionID() {
                return PK_QuestionID;
            }

            public void setPK_QuestionID(String PK_QuestionID) {
                this.PK_QuestionID = PK_QuestionID;
            }

            public String getVisited() {
                return visited;
            }

            public void setVisited(String visited) {
                this.visited = visited;
            }

            public String getQueType() {
                return QueType;
            }

            public void setQueType(String QueType) {
                this.QueType = QueType;
            }

            public String getQueNo() {
                return QueNo;
            }

            public void setQueNo(String QueNo) {
                this.QueNo = QueNo;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getExplaination() {
                return Explaination;
            }

            public void setExplaination(String Explaination) {
                this.Explaination = Explaination;
            }

            public String getHint() {
                return Hint;
            }

            public void setHint(String Hint) {
                this.Hint = Hint;
            }

            public String getHintmore() {
                return Hintmore;
            }

            public void setHintmore(String Hintmore) {
                this.Hintmore = Hintmore;
            }

            public String getAnswer() {
                return Answer;
            }

            public void setAnswer(String Answer) {
                this.Answer = Answer;
            }

            public String getGAnswer() {
                return GAnswer;
            }

            public void setGAnswer(String GAnswer) {
                this.GAnswer = GAnswer;
            }

            public String getReview() {
                return review;
            }

            public void setReview(String review) {
                this.review = review;
            }

            public String getTtime() {
                return ttime;
            }

            public void setTtime(String t_ttime) {
                ttime = t_ttime;
            }

            public String getContentTop() {
                return ContentTop;
            }

            public void setContentTop(String ContentTop) {
                this.ContentTop = ContentTop;
            }

            public String getIsOR() {
                return IsOR;
            }

            public void setIsOR(String IsOR) {
                this.IsOR = IsOR;
            }

            public String getIsimportant() {
                return Isimportant;
            }

            public void setIsimportant(String Isimportant) {
                this.Isimportant = Isimportant;
            }

            public List<Answerlist> getAnswerlist() {
                return answerlist;
            }

            public void setAnswerlist(List<Answerlist> answerlist) {
                this.answerlist = answerlist;
            }

            public List<MatchTheFollowingModel> getMatch_following_que_list() {
                return match_following_que_list;
            }

            public void setMatch_following_que_list(List<MatchTheFollowingModel> match_following_que_list) {
                this.match_following_que_list = match_following_que_list;
            }

            /**
             * One answer option. Correctness is held as text in iscorrect, and the
             * Title/ContentTop pair and the A_Title/A_ContentTop pair each have their own
             * accessors.
             */
            public static class Answerlist {

                private String MCQID;
                private String title;
                private String iscorrect;
                private String ContentTop;
                private String A_Title;
                private String isg;
                private String isgc;
                private String A_ContentTop;

                public String getMCQID() {
                    return MCQID;
                }

                public void setMCQID(String MCQID) {
                    this.MCQID = MCQID;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIscorrect() {
                    return iscorrect;
                }

                public void setIscorrect(String iscorrect) {
                    this.iscorrect = iscorrect;
                }

                public String getContentTop() {
                    return ContentTop;
                }

                public void setContentTop(String ContentTop) {
                    this.ContentTop = ContentTop;
                }

                public String getA_Title() {
                    return A_Title;
                }

                public void setA_Title(String A_Title) {
                    this.A_Title = A_Title;
                }

                public String getA_ContentTop() {
                    return A_ContentTop;
                }

                public void setA_ContentTop(String A_ContentTop) {
                    this.A_ContentTop = A_ContentTop;
                }

                public String getIsg() {
                    return isg;
                }

                public void setIsg(String isg) {
                    this.isg = isg;
                }

                public String getIsgc() {
                    return isgc;
                }

                public void setIsgc(String t_isgc) {
                    isgc = t_isgc;
                }
            }
        }
    }
}
