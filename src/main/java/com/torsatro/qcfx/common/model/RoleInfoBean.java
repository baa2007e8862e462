/*
 * Describes the player's role for role reports; the SDK logic serialises it with Gson, so field
 * names become JSON keys, and it holds instances as the last report and as a held upgrade.
 */
package com.torsatro.qcfx.common.model;

import java.util.Objects;

/** The game's role, as reported to the server and the channel; equal when every field is. */
public class RoleInfoBean {
    public enum UploadType {
        ENTER_GAME, UPGRADE
    }

    private String roleId, roleName, serverId;
    private int roleLevel;
    private UploadType uploadType;

    /**
     * Copies all five fields; since they are strings, an int and an enum, this object no longer
     * follows later changes to other, which must not be null.
     */
    public void set(RoleInfoBean other) {
        roleId = other.roleId;
        roleName = other.roleName;
        roleLevel = other.roleLevel;
        serverId = other.serverId;
        uploadType = other.uploadType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoleInfoBean)) {
            return false;
        }
        RoleInfoBean other = (RoleInfoBean) o;
        return Objects.equals(roleId, other.roleId) && Objects.equals(roleName, other.roleName)
                && roleLevel == other.roleLevel && Objects.equals(serverId, other.serverId)
                && uploadType == other.uploadType;
    }

    public UploadType getUploadType() { return uploadType; }
    public void setUploadType(UploadType uploadType) { this.uploadType = uploadType; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setServerId(String serverId) { this.serverId = serverId; }
}
