// Stand-in for the ads SDK's initialization callback, told once initialization has finished.
package initialization;

public interface InitializationCallback {
    void onComplete();
}
