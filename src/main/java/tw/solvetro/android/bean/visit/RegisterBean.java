/*
 * Holds one questionnaire for a visit: header fields for the visit plan and the interviewee, and a
 * list of questions. Each question has up to five fixed option slots with scores, plus an Options
 * list. The three classes nest as instance inner classes, so creating a QuestionsBean needs a
 * RegisterBean, and creating an OptionsBean needs a QuestionsBean. Two getters swap an empty value
 * for the empty string; every other accessor returns or stores its field as given.
 */
package tw.solvetro.android.bean.visit;

import java.util.List;

import tw.solvetro.android.utils.BaseUtils;

/**
 * @Description：问卷调查
 */
public class RegisterBean {
    /**
     * Ids in this class are all strings, and none is parsed to a number.
     */
    private String DetailId;
    private String PlanObjective;
    /**
     * VisitWayID and VisitWay are held apart, so setting one does not update the other.
     */
    private String VisitWayID;
    // 回访方式
    private String VisitWay;
    // 是否上传附件
    private String IsUploadEnclosure;
    // 被访问对象
    private String InterviewedObject;
    // 被访问电话
    private String InterviewedMobile;
    // 与业主关系
    private String RelationsWithOwners;
    /**
     * Null until setQuestions is called. The getter returns the same list, so changes to it change
     * this object.
     */
    private List<QuestionsBean> Questions;
    
    public String getDetailId() {
        return DetailId;
    }
    
    public void setDetailId(String detailId) {
        DetailId = detailId;
    }
    
    public String getPlanObjective() {
        return PlanObjective;
    }
    
    public void setPlanObjective(String planObjective) {
        PlanObjective = planObjective;
    }
    
    public String getVisitWayID() {
        return VisitWayID;
    }
    
    public void setVisitWayID(String visitWayID) {
        VisitWayID = visitWayID;
    }
    
    public String getVisitWay() {
        return VisitWay;
    }
    
    public void setVisitWay(String visitWay) {
        VisitWay = visitWay;
    }
    
    public String getIsUploadEnclosure() {
        return IsUploadEnclosure;
    }
    
    public void setIsUploadEnclosure(String isUploadEnclosure) {
        IsUploadEnclosure = isUploadEnclosure;
    }
    
    public String getInterviewedObject() {
        return InterviewedObject;
    }
    
    public void setInterviewedObject(String interviewedObject) {
        InterviewedObject = interviewedObject;
    }
    
    public String getInterviewedMobile() {
        return InterviewedMobile;
    }
    
    public void setInterviewedMobile(String interviewedMobile) {
        InterviewedMobile = interviewedMobile;
    }
    
    public String getRelationsWithOwners() {
        return RelationsWithOwners;
    }
    
    public void setRelationsWithOwners(String relationsWithOwners) {
        RelationsWithOwners = relationsWithOwners;
    }
    
    public List<QuestionsBean> getQuestions() {
        return Questions;
    }
    
    public void setQuestions(List<QuestionsBean> questions) {
        Questions = questions;
    }
    
    /**
     * Not static. From outside the class it is built as registerBean.new QuestionsBean(), and each
     * instance keeps a reference to the RegisterBean that made it.
     */
    public class QuestionsBean {

        private String IID;
        // 回访类别
        private String VisitCategory;
        // 问卷类别
        private String QuestionnaireCategory;
        // 是否评分
        private int IsScore;
        // 题目类型
        private String IssueType;
        // 题目名称
        private String IssueName;
        // 题目答案
        private String IssueResult;
        // 这题总得分
        private double IssueStandardScore;
        // 题目属性
        private String IssueProperty;
        // 问题说明
        private String Remark;
        /**
         * Sort is an int stored as given; nothing here orders the Questions list by it.
         */
        private int Sort;
        /**
         * Five fixed pairs of option text and score, numbered 1 to 5. A question with fewer
         * options leaves the rest at null and 0.0, and a sixth option has no slot.
         */
        private String Option_1;
        private double OptionStandardScore_1;
        private String Option_2;
        private double OptionStandardScore_2;
        private String Option_3;
        private double OptionStandardScore_3;
        private String Option_4;
        private double OptionStandardScore_4;
        private String Option_5;
        private double OptionStandardScore_5;
        // 实际得分
        private double RealScore;
        /**
         * ActualOption is an int and ChooseOptionID is a string. No code here links one to the
         * other or to the five slots.
         */
        private int ActualOption;
        // 选项内容
        private List<OptionsBean> Options;
        /**
         * Read back only through getChooseOptionID, which turns an empty value into the empty
         * string.
         */
        private String ChooseOptionID;
        
        public String getIID() {
            return IID;
        }
        
        public void setIID(String iid) {
            IID = iid;
        }
        
        public String getVisitCategory() {
            return VisitCategory;
        }
        
        public void setVisitCategory(String visitCategory) {
            VisitCategory = visitCategory;
        }
        
        public String getQuestionnaireCategory() {
            return QuestionnaireCategory;
        }
        
        public void setQuestionnaireCategory(String questionnaireCategory) {
            QuestionnaireCategory = questionnaireCategory;
        }
        
        /**
         * IsScore is an int, not a boolean, so callers compare it to a number; nothing restricts
         * it to 0 and 1.
         */
        public int getIsScore() {
            return IsScore;
        }
        
        public void setIsScore(int isScore) {
            IsScore = isScore;
        }
        
        public String getIssueType() {
            return IssueType;
        }
        
        public void setIssueType(String issueType) {
            IssueType = issueType;
        }
        
        public String getIssueName() {
            return IssueName;
        }
        
        public void setIssueName(String issueName) {
            IssueName = issueName;
        }
        
        /**
         * Checks the field with BaseUtils.isEmpty and returns the literal empty string when that
         * check holds, otherwise the stored text. The setter stores whatever it gets, so the field
         * and the getter's result can differ.
         */
        public String getIssueResult() {
            return BaseUtils.isEmpty(IssueResult) ? "" : IssueResult;
        }
        
        public void setIssueResult(String issueResult) {
            IssueResult = issueResult;
        }
        
        /**
         * The question's total score is a double and is not summed from the option scores, so the
         * two can disagree.
         */
        public double getIssueStandardScore() {
            return IssueStandardScore;
        }
        
        public void setIssueStandardScore(double issueStandardScore) {
            IssueStandardScore = issueStandardScore;
        }
        
        public String getIssueProperty() {
            return IssueProperty;
        }
        
        public void setIssueProperty(String issueProperty) {
            IssueProperty = issueProperty;
        }
        
        public String getRemark() {
            return Remark;
        }
        
        public void setRemark(String remark) {
            Remark = remark;
        }
        
        public int getSort() {
            return Sort;
        }
        
        public void setSort(int sort) {
            Sort = sort;
        }
        
        public String getOption_1() {
            return Option_1;
        }
        
        public void setOption_1(String option_1) {
            Option_1 = option_1;
        }
        
        public double getOptionStandardScore_1() {
            return OptionStandardScore_1;
        }
        
        public void setOptionStandardScore_1(double optionStandardScore_1) {
            OptionStandardScore_1 = optionStandardScore_1;
        }
        
        public String getOption_2() {
            return Option_2;
        }
        
        public void setOption_2(String option_2) {
            Option_2 = option_2;
        }
        
        public double getOptionStandardScore_2() {
            return OptionStandardScore_2;
        }
        
        public void setOptionStandardScore_2(double optionStandardScore_2) {
            OptionStandardScore_2 = optionStandardScore_2;
        }
        
        public String getOption_3() {
            return Option_3;
        }
        
        public void setOption_3(String option_3) {
            Option_3 = option_3;
        }
        
        public double getOptionStandardScore_3() {
            return OptionStandardScore_3;
        }
        
        public void setOptionStandardScore_3(double optionStandardScore_3) {
            OptionStandardScore_3 = optionStandardScore_3;
        }
        
        public String getOption_4() {
            return Option_4;
        }
        
        public void setOption_4(String option_4) {
            Option_4 = option_4;
        }
        
        public double getOptionStandardScore_4() {
            return OptionStandardScore_4;
        }
        
        public void setOptionStandardScore_4(double optionStandardScore_4) {
            OptionStandardScore_4 = optionStandardScore_4;
        }
        
        public String getOption_5() {
            return Option_5;
        }
        
        public void setOption_5(String option_5) {
            Option_5 = option_5;
        }
        
        public double getOptionStandardScore_5() {
            return OptionStandardScore_5;
        }
        
        public void setOptionStandardScore_5(double optionStandardScore_5) {
            OptionStandardScore_5 = optionStandardScore_5;
        }
        
        /**
         * RealScore is set from outside and is not worked out from the chosen option or the
         * standard scores.
         */
        public double getRealScore() {
            return RealScore;
        }
        
        public void setRealScore(double realScore) {
            RealScore = realScore;
        }
        
        public int getActualOption() {
            return ActualOption;
        }
        
        public void setActualOption(int actualOption) {
            ActualOption = actualOption;
        }
        
        /**
         * Returns the stored list itself, which is null until set. It sits beside the five option
         * slots, and neither is filled from the other.
         */
        public List<OptionsBean> getOptions() {
            return Options;
        }
        
        public void setOptions(List<OptionsBean> options) {
            Options = options;
        }
        
        /**
         * Same rule as getIssueResult: when BaseUtils.isEmpty holds for the stored id, the empty
         * string comes back instead.
         */
        public String getChooseOptionID() {
            return BaseUtils.isEmpty(ChooseOptionID) ? "" : ChooseOptionID;
        }
        
        public void setChooseOptionID(String chooseOptionID) {
            ChooseOptionID = chooseOptionID;
        }
        
        /**
         * Also an instance inner class, so it is made through a QuestionsBean, as
         * questionsBean.new OptionsBean(), and keeps a reference to it.
         */
        public class OptionsBean {
            
            private String OptionID;
            private String Content;
            /**
             * Score is an int, while the question-level option scores are doubles, so a fractional
             * score only fits the fixed slots.
             */
            private int Score;
            // 是否选择
            private int IsChoose;
            
            public String getOptionID() {
                return OptionID;
            }
            
            public void setOptionID(String optionID) {
                OptionID = optionID;
            }
            
            public String getContent() {
                return Content;
            }
            
            public void setContent(String content) {
                Content = content;
            }
            
            public int getScore() {
                return Score;
            }
            
            public void setScore(int score) {
                Score = score;
            }
            
            /**
             * IsChoose is an int with no range check, and more than one option in a list can hold
             * a nonzero value.
             */
            public int getIsChoose() {
                return IsChoose;
            }
            
            public void setIsChoose(int isChoose) {
                IsChoose = isChoose;
            }
        }
    }
}
