package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 登录结果: the login answer, the token (tickets) sent with later requests and the student.
 */
public class StudentLogin {

    private String tickets;

    private Student student;

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }
}
