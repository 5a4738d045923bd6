package com.cdeledu.websocketclient.websocket.enums;

/**
 * Roles of the users in a live classroom, with the role code the group messages carry.
 */
public enum UserRole {

    ROLE_TEACHER("teacher"),
    ROLE_STUDENT("student");

    private final String role;

    UserRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
