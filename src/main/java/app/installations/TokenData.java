/*
 * AutoValue type holding a token string together with its expiry and creation times.
 */
package app.installations;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenData {
    public abstract String token();

    public abstract long expiresAt();

    public abstract long createdAt();
}
