// Stand-in for the Firebase utility clock that TokenRefreshChecker keeps (it reads no member of it).
package a0;

public class Clock {
}
