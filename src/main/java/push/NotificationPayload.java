package push;

/**
 * What a push notification shows: its title, its body, and an optional image URL.
 */
public class NotificationPayload {
    public String title;
    public String body;
    public String imageUrl;
}
