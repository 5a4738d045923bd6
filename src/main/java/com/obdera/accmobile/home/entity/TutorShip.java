/*
 * Tutoring record holding an ID, a name and a list of Subject entries, each with its own teacher
 * list.
 */
package com.obdera.accmobile.home.entity;

import java.util.ArrayList;
import java.util.List;

public class TutorShip {

    private String tutorshipId;
    private String tutorshipName;

    private List<Subject> subjects;

    /**
     * Unlike the teacher list in Subject, this returns null until setSubjects is called.
     */
    public List<Subject> getSubjects() {
        return subjects;
    }

    public String getTutorshipId() {
        return tutorshipId;
    }

    public String getTutorshipName() {
        return tutorshipName;
    }


    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public void setTutorshipId(String tutorshipId) {
        this.tutorshipId = tutorshipId;
    }

    public void setTutorshipName(String tutorshipName) {
        this.tutorshipName = tutorshipName;
    }

    /**
     * A non-static inner class, so creating a Subject needs an enclosing TutorShip instance. Its
     * tutorshipId and tutorshipName are separate copies that nothing keeps in step with the outer
     * fields.
     */
    public class Subject{
        private String subjectId;
        private String subjectName;
        private String tutorshipId;
        private String tutorshipName;

        private List<FamousTeacher> famousTeachers;


        /**
         * Creates an empty list on the first call, so it never returns null. There is no setter,
         * so the list is filled by adding to what this returns, and those additions persist.
         */
        public List<FamousTeacher> getFamousTeachers() {
            if (famousTeachers == null){
                famousTeachers = new ArrayList<>();
            }
            return famousTeachers;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getTutorshipId() {
            return tutorshipId;
        }

        public String getTutorshipName() {
            return tutorshipName;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTutorshipId(String tutorshipId) {
            this.tutorshipId = tutorshipId;
        }

        public void setTutorshipName(String tutorshipName) {
            this.tutorshipName = tutorshipName;
        }
    }
}
