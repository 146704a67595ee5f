/*
 * Tests the theme grid on the main screen: six themes laid out in two columns below a header row,
 * a tap that opens the theme's store page, and the no-network panel with its retry button.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import themeserver.ThemeServer;

public class GridTest extends AppTest {

    /**
     * The rows are the children of recycler_view's first child.
     */
    private static ViewGroup rows(MainActivity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    @Test
    public void themesFillTwoColumnsUnderTheHeader() throws Exception {
        MainActivity main = main("none", true).get();
        assertEquals(6, main.mList.size());
        ViewGroup rows = rows(main);
        // Six themes in two columns plus the header row give 1 + 3 = 4 rows, and the header row
        // holds a single child, the preview.
        assertEquals(4, rows.getChildCount());
        assertNotNull(rows.getChildAt(0).findViewById(R.id.preview));
        assertEquals(1, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        // Row 1, cell 1 is the second theme, mList index 1. Its image loads in the background,
        // hence the wait below.
        View cell = ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        assertEquals(main.mList.get(1).text, ((TextView) cell.findViewById(R.id.skin_name)).getText());
        Start.waitFor(() -> ((ImageView) cell.findViewById(R.id.skin_preview)).getDrawable() != null, 10000);
        assertEquals(View.GONE, main.mLoading.getVisibility());
    }

    @Test
    public void tapOnAThemeOpensItsStorePage() throws Exception {
        MainActivity main = main("none", true).get();
        ((ViewGroup) rows(main).getChildAt(1)).getChildAt(0).performClick();
        // Row 1, cell 0 maps to mList index 0, because the header row holds no theme.
        assertEquals(Uri.parse("market://details?id=" + main.mList.get(0).key), lastStarted().getData());
    }

    @Test
    public void failedRequestShowsThePanelAndRetryLoads() throws Exception {
        ThemeServer.down = true;
        MainActivity main = main("none", true).get();
        assertNull(main.mList);
        ThemeServer.down = false;
        // Retry must hide the panel and show the loading view at once, before the new request
        // ends.
        main.findViewById(R.id.tryagian).performClick();
        assertEquals(View.GONE, main.mNoNetworkLayout.getVisibility());
        assertEquals(View.VISIBLE, main.mLoading.getVisibility());
        Start.waitFor(() -> main.mList != null, 10000);
        assertEquals(4, rows(main).getChildCount());
    }

    @Test
    public void retryWithoutNetworkKeepsThePanel() throws Exception {
        MainActivity main = main("none", false).get();
        // Offline, retry starts no request: the panel stays up and the loading view stays hidden.
        main.findViewById(R.id.tryagian).performClick();
        assertEquals(View.VISIBLE, main.mNoNetworkLayout.getVisibility());
        assertEquals(View.GONE, main.mLoading.getVisibility());
    }
}
