/*
 * Checks library pieces one at a time under Robolectric. The pieces are installation ids and token
 * refresh, the token-result listener's states, the sign-in singleton, the strict-mode penalty, the
 * job converter's component, and dependency-first graph sorting with cycle detection. Each test
 * builds its objects directly and reads their public fields, so no activity or content server is
 * needed. Where a context is required, it is the application from RuntimeEnvironment.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import androidx.work.impl.background.systemjob.SystemJobService;

import app.graph.GraphSorter;
import app.installations.FidGenerator;
import app.installations.TokenRefreshChecker;
import app.installations.TokenResultListener;
import app.jobs.SystemJobInfoConverter;
import app.signin.SignInStore;
import app.strictmode.StrictModeDeathPenalty;
import app.strictmode.Violation;

import a0.Clock;
import androidx.collection.ArrayMap;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.zh;
import tasks.TaskCompletionSource;
import x6.InstallationEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    // --- installations ---

    @Test
    public void fidIs22UrlSafeCharactersWithHeader0111() {
        String fid = FidGenerator.generateFid();
        assertTrue(fid, fid.matches("[A-Za-z0-9_-]{22}"));
        // The first four Base64 characters decode to three whole bytes. The top four bits of the
        // first byte must read binary 0111.
        byte first = Base64.getUrlDecoder().decode(fid.substring(0, 4))[0];
        assertEquals(0b0111, (first >> 4) & 0xF);
        // Two ids generated one after the other must differ.
        assertNotEquals(fid, FidGenerator.generateFid());
    }

    @Test
    public void needsRefreshForMissingOrSoonExpiringToken() {
        TokenRefreshChecker checker = new TokenRefreshChecker(new Clock());
        // Seconds since the epoch, the same unit the entries below are given.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(checker.needsRefresh(new InstallationEntry("id", 3, null, 0, 0)));
        // An empty token needs a refresh just as the null one does, even with the same values that
        // pass for a real token on the next line.
        assertTrue(checker.needsRefresh(new InstallationEntry("id", 3, "", 86400, now)));
        assertFalse(checker.needsRefresh(new InstallationEntry("id", 3, "token", 86400, now)));
        // The same token with 1800 in place of 86400 needs a refresh, so that value is what the
        // check weighs against the current time.
        assertTrue(checker.needsRefresh(new InstallationEntry("id", 3, "token", 1800, now)));
    }

    @Test
    public void tokenResultListenerCompletesOnlyOnStates3To5() {
        // Statuses 0 to 7 are tried. Only 3, 4 and 5 make onStateReceived return true and complete
        // the task.
        for (int status = 0; status <= 7; status++) {
            TaskCompletionSource<String> source = new TaskCompletionSource<>();
            TokenResultListener listener = new TokenResultListener(source);
            boolean completes = status >= 3 && status <= 5;
            assertEquals("status " + status, completes,
                    listener.onStateReceived(new InstallationEntry("fid-" + status, status, "t", 3600, 0)));
            assertEquals("status " + status, completes, source.task.isSuccessful());
            if (completes) {
                // The task's result is the entry's id, not its token string t.
                assertEquals("fid-" + status, source.task.getResult());
            }
        }
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // The listener returns false for an exception and leaves the task without a successful
        // result.
        assertFalse(new TokenResultListener(source).onException(new Exception("boom")));
        assertFalse(source.task.isSuccessful());
    }

    // --- sign-in, strict mode, jobs ---

    @Test
    public void signInStoreIsASingleInstance() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(SignInStore.getInstance(app), SignInStore.getInstance(app));
    }

    @Test
    public void deathPenaltyThrowsItsViolation() {
        Violation violation = new Violation("disk read");
        // run takes no input. It throws the very Violation given at construction, not a wrapper
        // around it.
        Violation thrown = assertThrows(Violation.class,
                () -> new StrictModeDeathPenalty("MainFragment", violation).run());
        assertSame(violation, thrown);
    }

    @Test
    public void jobInfoConverterNamesSystemJobServiceInThisPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // component is read as a public field. It must name the platform job service class under
        // the application's own package.
        ComponentName component = new SystemJobInfoConverter(app).component;
        assertEquals(app.getPackageName(), component.getPackageName());
        assertEquals(SystemJobService.class.getName(), component.getClassName());
    }

    // --- graph ---

    private static List<Object> sort(GraphSorter sorter, Object start) {
        ArrayList<Object> sorted = new ArrayList<>();
        // A fresh empty set goes into every visit call, so no state carries over between sorts.
        sorter.visit(start, sorted, new HashSet<>());
        return sorted;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void visitPutsDependenciesFirstAndRejectsCycles() {
        GraphSorter sorter = new GraphSorter();
        // adjacency is cast to an ArrayMap from a node to the list of nodes it needs. The cast
        // depends on the field's runtime type.
        ArrayMap<Object, Object> edges = (ArrayMap<Object, Object>) sorter.adjacency;
        edges.put("a", new ArrayList<>(Arrays.asList("b", "c")));
        edges.put("b", new ArrayList<>(Arrays.asList("c")));
        // a needs b and c, and b needs c. So c comes first, then b, then a, and c appears only
        // once although two paths reach it.
        assertEquals(Arrays.asList("c", "b", "a"), sort(sorter, "a"));

        // Adding c needs a closes the loop a, b, c, a, which visit reports by throwing.
        edges.put("c", new ArrayList<>(Arrays.asList("a")));
        RuntimeException e = assertThrows(RuntimeException.class, () -> sort(sorter, "a"));
        assertEquals("This graph contains cyclic dependencies", e.getMessage());
    }

    @Test
    public void fWritesItsFourValues() {
        ah type = new ah(2);
        aj status = new aj(1);
        zh message = new zh();
        new GraphSorter(type, "name", status, "detail").f(message);

        ai built = (ai) message.b;
        assertSame(type, built.y().type);
        assertEquals(1, built.entries.size());
        uh entry = built.entries.get(0);
        assertEquals("name", entry.name);
        assertSame(status, entry.status);
        assertEquals("detail", built.detail);
    }
}
