// Stand-in backend (stubs/server): one login session - the token bound to a user and a department.
package standin.server.core;

public class Session {

    public final String token;
    public final String userSn;
    public final String departmentSn;
    public final String unitSn;
    public final String topUnitSn;
    /** Epoch millis after which the token answers 4001. */
    public long expiresAt;
    /** 0 = usable; otherwise the code the token answers with (4001, 4005). */
    public int code;
    public String message;

    public Session(String token, String userSn, String departmentSn, String unitSn, String topUnitSn, long expiresAt) {
        this.token = token;
        this.userSn = userSn;
        this.departmentSn = departmentSn;
        this.unitSn = unitSn;
        this.topUnitSn = topUnitSn;
        this.expiresAt = expiresAt;
    }
}
