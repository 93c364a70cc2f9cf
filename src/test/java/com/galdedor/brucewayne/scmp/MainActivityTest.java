/*
 * Robolectric tests that launch MainActivity before each test and check its start screen, ad
 * request, options menu, tap behaviour and the boards that tapping gen produces. Tests drive the
 * activity through performClick and read its package-visible Button fields directly. Positions are
 * compared as rounded "x,y" strings: place builds expected places from ref's layout in tile units,
 * while at reads where a piece is actually drawn. The random-board tests repeat generation up to
 * 300 times, since a rule broken only on some boards would pass a single try.
 */
package com.galdedor.brucewayne.scmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private Intent launch;
  private MainActivity activity;

  /** Starts the app as its launcher does: the package's launch intent, resolved from the manifest. */
  @Before
  public void launch() {
    // The intent comes from the manifest's launcher entry, so a wrong launcher activity makes the
    // first assertion in startShowsEveryViewBelowTheActionBar fail.
    launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.galdedor.brucewayne.scmp");
    // setup() runs the activity through create, start and resume, so views are laid out and their
    // positions can be read.
    activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
  }

  @Test
  public void startShowsEveryViewBelowTheActionBar() throws Exception {
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertTrue(activity.getSupportActionBar().isShowing());
    int[] genOnScreen = new int[2];
    activity.gen.getLocationOnScreen(genOnScreen);
    // Index 1 is the screen y; gen must start at or below the action bar's bottom edge.
    assertTrue(genOnScreen[1] >= activity.getSupportActionBar().getHeight());

    int buttons = 0;
    // Reflection finds every field declared as exactly Button, so a new Button field is checked
    // for visibility without editing this test, but it also changes the count below.
    for (Field field : MainActivity.class.getDeclaredFields()) {
      if (field.getType() == Button.class) {
        // The field name is the failure message, naming which button is hidden.
        assertTrue(field.getName(), ((View) field.get(activity)).isShown());
        buttons++;
      }
    }
    assertEquals(67, buttons);
    assertTrue(activity.findViewById(R.id.adView).isShown());
  }

  @Test
  public void startAsksForTheAdBanner() {
    AdView ad = activity.findViewById(R.id.adView);
    assertTrue(ad.isLoading());
    // The ads library logs the request under the "Ads" tag, which ShadowLog captures.
    assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains("Starting ad request"));
  }

  @Test
  public void generateShowsANewBoardOnEachTap() {
    activity.gen.performClick();
    assertEquals("Map Generated", ShadowToast.getTextOfLatestToast());
    List<String> board = placesOf(tiles());
    // As sets, the tiles must cover the 19 spots exactly once each, whatever their order.
    assertEquals(new HashSet<>(spots()), new HashSet<>(board));

    activity.gen.performClick();
    // Lists keep order, so the same spots with tiles moved between them count as a new board.
    assertNotEquals(board, placesOf(tiles()));
  }

  @Test
  public void tapGraysATileAndNamesItsResourceUntilTheNextGenerate() {
    MainActivity a = activity;
    tapThenGenerate(R.drawable.brickgray, "Brick", R.drawable.bricktile, a.brick1, a.brick2, a.brick3);
    tapThenGenerate(R.drawable.forestgray, "Lumber", R.drawable.foresttile, a.forest1, a.forest2, a.forest3, a.forest4);
    tapThenGenerate(R.drawable.rockgray, "Ore", R.drawable.rocktile, a.rock1, a.rock2, a.rock3);
    tapThenGenerate(R.drawable.wheatgray, "Grain", R.drawable.wheattile, a.grain1, a.grain2, a.grain3, a.grain4);
    tapThenGenerate(R.drawable.sheepgray, "Wool", R.drawable.sheeptile, a.sheep1, a.sheep2, a.sheep3, a.sheep4);
    tapThenGenerate(R.drawable.desertgray, "Robber", R.drawable.deserttile, a.desert);
  }

  @Test
  public void tapGraysAHarbourAndShowsItsTradeUntilTheNextGenerate() {
    MainActivity a = activity;
    tapThenGenerate(R.drawable.grayquestion, "3:1 Any Resources", R.drawable.questionship,
        a.questionship1, a.questionship2, a.questionship3, a.questionship4);
    tapThenGenerate(R.drawable.graywheat, "2:1 Grain", R.drawable.shipwheat, a.wheatship1);
    tapThenGenerate(R.drawable.grayore, "2:1 Ore", R.drawable.shipstone, a.stoneship1);
    tapThenGenerate(R.drawable.graybrick, "2:1 Brick", R.drawable.shipbrick, a.brickship1);
    tapThenGenerate(R.drawable.graylumber, "2:1 Lumber", R.drawable.shiplumber, a.lumbership1);
    tapThenGenerate(R.drawable.graysheep, "2:1 Wool", R.drawable.shipsheep, a.sheepship1);
  }

  @Test
  public void optionsMenuAddsNothingAndConsumesOnlySettings() {
    RoboMenu menu = new RoboMenu(activity);
    assertTrue(activity.onCreateOptionsMenu(menu));
    assertEquals(0, menu.size());
    // Settings is consumed (true) even though onCreateOptionsMenu adds no items; any other id,
    // such as bGen, returns false.
    assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.bGen)));
  }

  /** The rules of mapGen, over many boards: tiles, tokens, the desert, the ocean and the harbours. */
  @Test
  public void everyBoardPlacesEachPieceOnItsOwnPlace() {
    Set<String> spots = new HashSet<>(spots());
    Set<String> ring = ring();
    for (int board = 0; board < 300; board++) {
      activity.gen.performClick();
      assertEquals(spots, new HashSet<>(placesOf(tiles())));
      assertEquals(spots, new HashSet<>(placesOf(tokens())));
      // On every board the desert and the piece one share a place.
      assertEquals(at(activity.desert), at(activity.one));
      assertEquals(ring, new HashSet<>(placesOf(ocean())));
      Set<Button> underHarbours = new HashSet<>();
      for (Button harbour : harbours()) {
        underHarbours.add(oceanUnder(harbour));
      }
      // Nine harbours over nine distinct ocean pieces means no two harbours share one.
      assertEquals(9, underHarbours.size());
      // Needed because one harbour with no sea under it still leaves a set of nine: eight seas
      // plus null.
      assertFalse(underHarbours.contains(null));
    }
  }

  /** p6 touches p10 and p11, placed before it: its token never shares their group code. */
  @Test
  public void p6TokenNeverSharesAGroupWithP10OrP11() {
    int[] group = {0, 1, 2, 3, 4, 4, 7, 7, 8, 8, 8, 8, 9, 9, 12, 12, 13, 14, 15};
    List<String> spots = spots();
    for (int board = 0; board < 300; board++) {
      activity.gen.performClick();
      List<String> tokens = placesOf(tokens());
      // Indices in tokens() match indices in group, so indexOf turns the spot into a pool index
      // and then a group code; a spot with no token would give -1 and throw.
      int p6 = group[tokens.indexOf(spots.get(6))];
      assertNotEquals(p6, group[tokens.indexOf(spots.get(10))]);
      assertNotEquals(p6, group[tokens.indexOf(spots.get(11))]);
    }
  }

  /** Each draw takes from the whole live pool: twelve, last in the token pool, can go to p18 first. */
  @Test
  public void theLastTokenInThePoolCanBeDrawn() {
    String p18 = spots().get(18);
    int boards = 0;
    do {
      activity.gen.performClick();
    } while (!at(activity.twelve).equals(p18) && ++boards < 300);
    assertEquals(p18, at(activity.twelve));
  }

  /** Taps each piece: gray art and its name; the next Generate gives back its normal art. */
  private void tapThenGenerate(int gray, String name, int normal, Button... pieces) {
    for (Button piece : pieces) {
      piece.performClick();
      // artOf reports the resource id the background was loaded from, so the comparison is with
      // the drawable id, not with pixels.
      assertEquals(gray, artOf(piece));
      assertEquals(name, ShadowToast.getTextOfLatestToast());
    }
    // One Generate must restore every piece tapped above, not just the last.
    activity.gen.performClick();
    for (Button piece : pieces) {
      assertEquals(normal, artOf(piece));
    }
  }

  private static int artOf(View piece) {
    // getCreatedFromResId only knows drawables that were created from a resource id.
    return shadowOf(piece.getBackground()).getCreatedFromResId();
  }

  private static final int[] ROW_LENGTHS = {3, 4, 5, 4, 3};

  /** The 19 hex spots around ref, in mapGen's order p0 to p18: row by row, left to right. */
  private List<String> spots() {
    List<String> spots = new ArrayList<>();
    for (int row = 0; row < ROW_LENGTHS.length; row++) {
      for (int col = 0; col < ROW_LENGTHS[row]; col++) {
        // Column offsets are centred on ref: row 0 (length 3) gives -1, 0, 1 and row 2 (length 5)
        // gives -2 to 2, so place(0, 0) is ref's own spot p1.
        spots.add(place(col - (ROW_LENGTHS[row] - 1) / 2f, row));
      }
    }
    return spots;
  }

  /** The 18 ocean places around the spots: a row of four above and below, one at each row's ends. */
  private Set<String> ring() {
    Set<String> ring = new HashSet<>();
    // Columns -1.5 to 1.5 give four places, offset by half a tile, in row -1 above and row 5
    // below.
    for (float col = -1.5f; col <= 1.5f; col++) {
      ring.add(place(col, -1));
      ring.add(place(col, ROW_LENGTHS.length));
    }
    for (int row = 0; row < ROW_LENGTHS.length; row++) {
      // Ends sit one tile beyond each row: row 0 (length 3) gives ±2 and row 2 (length 5) gives
      // ±3, making 8 + 10 = 18 places.
      ring.add(place(-(ROW_LENGTHS[row] + 1) / 2f, row));
      ring.add(place((ROW_LENGTHS[row] + 1) / 2f, row));
    }
    return ring;
  }

  /** A place given in tiles from ref; a tile is ref's size. */
  private String place(float col, float row) {
    Button ref = activity.ref;
    // Rounding to whole pixels lets these places equal those from at despite float steps; ref's
    // left and top are layout positions while at uses getX/getY.
    return Math.round(ref.getLeft() + col * ref.getWidth()) + "," + Math.round(ref.getTop() + row * ref.getHeight());
  }

  private static String at(View piece) {
    return Math.round(piece.getX()) + "," + Math.round(piece.getY());
  }

  private static List<String> placesOf(Button[] pieces) {
    List<String> places = new ArrayList<>();
    for (Button piece : pieces) {
      places.add(at(piece));
    }
    return places;
  }

  /** The ocean piece that holds the whole harbour, or null. */
  private Button oceanUnder(Button harbour) {
    for (Button sea : ocean()) {
      // The harbour's bounds must lie fully inside the sea's; touching or overlapping is not
      // enough.
      if (harbour.getX() >= sea.getX() && harbour.getX() + harbour.getWidth() <= sea.getX() + sea.getWidth()
          && harbour.getY() >= sea.getY() && harbour.getY() + harbour.getHeight() <= sea.getY() + sea.getHeight()) {
        return sea;
      }
    }
    return null;
  }

  private Button[] tiles() {
    MainActivity a = activity;
    // Nineteen tiles, one per spot, with the desert last.
    return new Button[] {a.brick1, a.brick2, a.brick3, a.forest1, a.forest2, a.forest3, a.forest4, a.rock1, a.rock2,
        a.rock3, a.grain1, a.grain2, a.grain3, a.grain4, a.sheep1, a.sheep2, a.sheep3, a.sheep4, a.desert};
  }

  /** In the order of mapGen's token pool, whose group codes the p6 test copies. */
  private Button[] tokens() {
    MainActivity a = activity;
    return new Button[] {a.one, a.two, a.three, a.three2, a.four, a.four2, a.five, a.five2, a.six, a.six2, a.eight,
        a.eight2, a.nine, a.nine2, a.ten, a.ten2, a.eleven, a.eleven2, a.twelve};
  }

  private Button[] ocean() {
    MainActivity a = activity;
    // Eighteen pieces, one per ring place.
    return new Button[] {a.oceanblank1, a.oceanblank2, a.oceanblank3, a.oceanblank4, a.oceanblank5, a.oceanblank6,
        a.oceanblank7, a.oceanblank8, a.oceanblank9, a.oceanbottomright, a.oceanbottomleft1, a.oceanleft,
        a.oceantopright, a.oceantopleft1, a.oceantopleft2, a.oceanright1, a.oceanright2, a.oceanbottomleft2};
  }

  private Button[] harbours() {
    MainActivity a = activity;
    // Nine harbours, which everyBoardPlacesEachPieceOnItsOwnPlace expects each to lie over its own
    // ocean piece.
    return new Button[] {a.questionship1, a.questionship2, a.questionship3, a.questionship4, a.stoneship1,
        a.wheatship1, a.lumbership1, a.brickship1, a.sheepship1};
  }
}
