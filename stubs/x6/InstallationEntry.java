// Stand-in for Firebase Installations' persisted installation entry: the id, its registration state and its auth token.
package x6;

public class InstallationEntry {
    public final String installationId;
    public final String authToken;
    /** Token lifetime, in seconds. */
    public final long expiresIn;
    /** When the token was made, in seconds since the epoch. */
    public final long createdAt;
    private final int status;

    public InstallationEntry(String installationId, int status, String authToken, long expiresIn, long createdAt) {
        this.installationId = installationId;
        this.status = status;
        this.authToken = authToken;
        this.expiresIn = expiresIn;
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return status;
    }
}
