/*
 * Builds a random hex board out of buttons declared in the layout. onCreate binds every tile,
 * number token, ocean and harbor button, and wires each tile and harbor to gray itself and show a
 * toast when tapped. The generate button restores all tile and harbor images, shuffles the nine
 * harbors, reads the size and position of the reference button, and passes them to mapGen. mapGen
 * works out nineteen hex positions from that reference and fills them one at a time with a tile
 * and a token drawn from shrinking pools. It redraws when a draw matches an already placed
 * neighbour, and it moves ocean and harbor buttons to the board's edge as it goes. The only
 * lasting state is the buttons' positions and backgrounds.
 */
package com.galdedor.brucewayne.scmp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Random;

/**
 * The single activity keeps every board piece as a field, so the click listeners and mapGen all
 * move and restyle the same views.
 */
public class  MainActivity extends ActionBarActivity {


  /**
   * One field per board piece, bound once in onCreate and kept for the activity's life; mapGen
   * repositions exactly these views, so each must be non-null by the time generate is pressed.
   */
  Button ref, gen, rock1, rock2, rock3, forest1, forest2, forest3, forest4, brick1, brick2, brick3,
         grain1, grain2, grain3, grain4, sheep1, sheep2, sheep3, sheep4, desert, one, two, three, three2,
         four, four2, five, five2, six, six2, eight, eight2,  nine, nine2, ten, ten2, eleven,eleven2, twelve, oceanblank1, oceanblank2, oceanblank3,
         oceanblank4, oceanblank5, oceanblank6, oceanblank7, oceanblank8, oceanblank9, oceanbottomright, oceanbottomleft1, oceanleft, oceantopright,
         oceantopleft1, oceantopleft2, oceanright1, oceanright2, oceanbottomleft2,
         questionship1, questionship2, questionship3, questionship4, stoneship1, wheatship1, lumbership1, brickship1, sheepship1;
  /**
   * Kept as a field because inside the anonymous click listeners `this` is the listener, not the
   * activity, and Toast.makeText needs a Context.
   */
  final Context context = this;

  /**
   * Only wires views: it binds the layout, starts the banner ad and attaches listeners, and no
   * board is laid out until the generate button is pressed.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Loads the banner with a default request; if the layout had no adView id, findViewById would
    // return null and this call would throw before any button is bound.
    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    //Reference tile used to lay out the map
    ref = (Button) findViewById(R.id.ref);

    //Generator Button
    gen = (Button) findViewById(R.id.bGen);

    //Resource Cards - Brick
    brick1 = (Button) findViewById(R.id.ivbrick1);
    // Each lookup must match an id in activity_main; findViewById returns null for an absent id,
    // and the first setOnClickListener or setX on that field would then throw.
    brick2 = (Button) findViewById(R.id.ivbrick2);
    brick3 = (Button) findViewById(R.id.ivbrick3);

    //Resource Cards - Lumber
    forest1 = (Button) findViewById(R.id.ivforest1);
    forest2 = (Button) findViewById(R.id.ivforest2);
    forest3 = (Button) findViewById(R.id.ivforest3);
    forest4 = (Button) findViewById(R.id.ivforest4);

    //Resource Cards - Ore
    rock1 = (Button) findViewById(R.id.ivrock1);
    rock2 = (Button) findViewById(R.id.ivrock2);
    rock3 = (Button) findViewById(R.id.ivrock3);

    //Resource Cards - Grain
    grain1 = (Button) findViewById(R.id.ivGrain1);
    grain2 = (Button) findViewById(R.id.ivGrain2);
    grain3 = (Button) findViewById(R.id.ivGrain3);
    grain4 = (Button) findViewById(R.id.ivGrain4);

    //Resource Cards - Wool
    sheep1 = (Button) findViewById(R.id.ivsheep1);
    sheep2 = (Button) findViewById(R.id.ivsheep2);
    sheep3 = (Button) findViewById(R.id.ivsheep3);
    sheep4 = (Button) findViewById(R.id.ivsheep4);

    //Resource Card - Desert
    desert = (Button) findViewById(R.id.ivdesert);

    //Resource Card - One
    one = (Button) findViewById(R.id.ivone);

    //Resource Card - Two
    two = (Button) findViewById(R.id.ivtwo);

    //Resource Card - Three

    three = (Button) findViewById(R.id.ivthree);

    //Resource Card - Four

    four = (Button) findViewById(R.id.ivfour);

    //Resource Card - Five

    five = (Button) findViewById(R.id.ivfive);

    //Resource Card - Six

    six = (Button) findViewById(R.id.ivsix);

    //Resource Card - Eight

    eight = (Button) findViewById(R.id.iveight);

    //Resource Card - Nine

    nine = (Button) findViewById(R.id.ivnine);

    //Resource Card - Ten

    ten = (Button) findViewById(R.id.ivten);

    //Resource Card - Eleven

    eleven = (Button) findViewById(R.id.iveleven);

    //Resource Card - Three2

    three2 = (Button) findViewById(R.id.ivthree2);

    //Resource Card - Four2

    four2 = (Button) findViewById(R.id.ivfour2);

    //Resource Card - Five2

    five2 = (Button) findViewById(R.id.ivfive2);

    //Resource Card - Six2

    six2 = (Button) findViewById(R.id.ivsix2);

    //Resource Card - Eight2

    eight2 = (Button) findViewById(R.id.iveight2);

    //Resource Card - Nine2

    nine2 = (Button) findViewById(R.id.ivnine2);

    //Resource Card - Ten2

    ten2 = (Button) findViewById(R.id.ivten2);

    //Resource Card - Eleven2

    eleven2 = (Button) findViewById(R.id.iveleven2);

    //Resource Card - Twelve

    twelve = (Button) findViewById(R.id.ivtwelve);

    //Ocean Tiles

    //Horizontal Hex - First

    oceanblank1 = (Button) findViewById(R.id.oceanblank1);

    //Horizontal Hex - Second

    oceanblank2 = (Button) findViewById(R.id.oceanblank2);

    //Horizontal Hex - Third

    oceanblank3 = (Button) findViewById(R.id.oceanblank3);

    //Horizontal Hex - Fourth

    oceanblank4 = (Button) findViewById(R.id.oceanblank4);

    //Horizontal Hex - Fifth

    oceanblank5 = (Button) findViewById(R.id.oceanblank5);

    //Horizontal Hex - Sixth

    oceanblank6 = (Button) findViewById(R.id.oceanblank6);

    //Horizontal Hex - Seventh

    oceanblank7 = (Button) findViewById(R.id.oceanblank7);

    //Horizontal Hex - Eighth

    oceanblank8 = (Button) findViewById(R.id.oceanblank8);

    //Horizontal Hex - Ninth

    oceanblank9 = (Button) findViewById(R.id.oceanblank9);

    //Slanted Hex - Right 1

    oceanright1 = (Button) findViewById(R.id.oceanright1);

    //Slanted Hex - Right 2

    oceanright2 = (Button) findViewById(R.id.oceanright2);

    //Slanted Hex - Bottom Right

    oceanbottomright = (Button) findViewById(R.id.oceanbottomright);

    //Slanted Hex - Bottom Left 1

    oceanbottomleft1 = (Button) findViewById(R.id.oceanbottomleft1);

    //Slanted Hex - Bottom Left 2

    oceanbottomleft2 = (Button) findViewById(R.id.oceanbottomleft2);

    //Slanted Hex - Left

    oceanleft = (Button) findViewById(R.id.oceanleft);

    //Slanted Hex - Top Left 1

    oceantopleft1 = (Button) findViewById(R.id.oceantopleft1);

    //Slanted Hex - Top Left 2

    oceantopleft2 = (Button) findViewById(R.id.oceantopleft2);

    //Slanted Hex - Top Right

    oceantopright = (Button) findViewById(R.id.oceantopright);

    //Ship Card - Question

    questionship1 = (Button) findViewById(R.id.questionship1);
    // These four and the five single-resource harbors below make the nine entries that the
    // generate handler shuffles and mapGen places.
    questionship2 = (Button) findViewById(R.id.questionship2);
    questionship3 = (Button) findViewById(R.id.questionship3);
    questionship4 = (Button) findViewById(R.id.questionship4);

    //Ship Card - Stone

    stoneship1 = (Button) findViewById(R.id.stoneship1);

    //Ship Card - Wheat

    wheatship1 = (Button) findViewById(R.id.wheatship1);

    //Ship Card - Lumber

    lumbership1 = (Button) findViewById(R.id.lumbership1);

    //Ship Card - Brick

    brickship1 = (Button) findViewById(R.id.brickship1);

    //Ship Card - Sheep

    sheepship1 = (Button) findViewById(R.id.sheepship1);



    // Can be pressed any number of times, since mapGen rebuilds its pools from the fields on every
    // call rather than keeping them between boards.
    gen.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Toast.makeText(context, "Map Generated", Toast.LENGTH_SHORT).show();

        // Tapping a tile swaps in a gray image, so every tile image is restored here first;
        // otherwise grayed tiles would carry over into the next board.
        brick1.setBackgroundResource(R.drawable.bricktile);
        brick2.setBackgroundResource(R.drawable.bricktile);
        brick3.setBackgroundResource(R.drawable.bricktile);
        forest1.setBackgroundResource(R.drawable.foresttile);
        forest2.setBackgroundResource(R.drawable.foresttile);
        forest3.setBackgroundResource(R.drawable.foresttile);
        forest4.setBackgroundResource(R.drawable.foresttile);
        rock1.setBackgroundResource(R.drawable.rocktile);
        rock2.setBackgroundResource(R.drawable.rocktile);
        rock3.setBackgroundResource(R.drawable.rocktile);
        grain1.setBackgroundResource(R.drawable.wheattile);
        grain2.setBackgroundResource(R.drawable.wheattile);
        grain3.setBackgroundResource(R.drawable.wheattile);
        grain4.setBackgroundResource(R.drawable.wheattile);
        sheep1.setBackgroundResource(R.drawable.sheeptile);
        sheep2.setBackgroundResource(R.drawable.sheeptile);
        sheep3.setBackgroundResource(R.drawable.sheeptile);
        sheep4.setBackgroundResource(R.drawable.sheeptile);
        desert.setBackgroundResource(R.drawable.deserttile);

        // Harbors are grayed by their own listeners, so they are reset here the same way.
        questionship1.setBackgroundResource(R.drawable.questionship);
        questionship2.setBackgroundResource(R.drawable.questionship);
        questionship3.setBackgroundResource(R.drawable.questionship);
        questionship4.setBackgroundResource(R.drawable.questionship);

        stoneship1.setBackgroundResource(R.drawable.shipstone);
        wheatship1.setBackgroundResource(R.drawable.shipwheat);
        lumbership1.setBackgroundResource(R.drawable.shiplumber);
        brickship1.setBackgroundResource(R.drawable.shipbrick);
        sheepship1.setBackgroundResource(R.drawable.shipsheep);

        // Listing order only fixes the starting slots; after the shuffle, mapGen moves whatever
        // sits in slot k to a fixed edge spot for that k.
        Button[] ArrayH = {questionship1, questionship2, questionship3, questionship4, stoneship1, wheatship1, lumbership1, brickship1, sheepship1};

        Random random = new Random();
        // Fisher–Yates shuffle: i walks down from 8 to 1, and each step swaps slot i with a random
        // slot in 0..i, after which slot i is final. For example, at i=8 with index 3, ArrayH[8]
        // and ArrayH[3] trade places. Every ordering of the nine harbors is equally likely.
        for (int i = ArrayH.length - 1; i > 0; i--) {
          // nextInt(i + 1) covers 0..i inclusive, so a slot may swap with itself and keep its
          // harbor.
          int index = random.nextInt(i + 1);
          Button a = ArrayH[index];
          ArrayH[index] = ArrayH[i];
          ArrayH[i] = a;
        }

        // The reference button's size is used as one hex cell and its left/top as the origin of
        // every position mapGen computes.
        float height = ref.getHeight();
        float width = ref.getWidth();
        float currX = ref.getLeft();
        float currY = ref.getTop();

        // mapGen receives the shuffled harbors and these four numbers; everything else it reads
        // from the button fields.
        mapGen(ArrayH, height, width, currX, currY);

      }
    });

    // Each tile listener grays only its own tile and names its resource. Only the next generate
    // press reverts it, so a second tap just repeats the toast.
    brick1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        brick1.setBackgroundResource(R.drawable.brickgray);
        Toast.makeText(context, "Brick", Toast.LENGTH_SHORT).show();
      }
    });

    brick2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        brick2.setBackgroundResource(R.drawable.brickgray);
        Toast.makeText(context, "Brick", Toast.LENGTH_SHORT).show();
      }
    });

    brick3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        brick3.setBackgroundResource(R.drawable.brickgray);
        Toast.makeText(context, "Brick", Toast.LENGTH_SHORT).show();
      }
    });

    forest1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        forest1.setBackgroundResource(R.drawable.forestgray);
        Toast.makeText(context, "Lumber", Toast.LENGTH_SHORT).show();

      }
    });

    forest2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        forest2.setBackgroundResource(R.drawable.forestgray);
        Toast.makeText(context, "Lumber", Toast.LENGTH_SHORT).show();
      }
    });

    forest3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        forest3.setBackgroundResource(R.drawable.forestgray);
        Toast.makeText(context, "Lumber", Toast.LENGTH_SHORT).show();
      }
    });

    forest4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        forest4.setBackgroundResource(R.drawable.forestgray);
        Toast.makeText(context, "Lumber", Toast.LENGTH_SHORT).show();
      }
    });

    rock1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        rock1.setBackgroundResource(R.drawable.rockgray);
        Toast.makeText(context, "Ore", Toast.LENGTH_SHORT).show();
      }
    });

    rock2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        rock2.setBackgroundResource(R.drawable.rockgray);
        Toast.makeText(context, "Ore", Toast.LENGTH_SHORT).show();
      }
    });

    rock3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        rock3.setBackgroundResource(R.drawable.rockgray);
        Toast.makeText(context, "Ore", Toast.LENGTH_SHORT).show();
      }
    });

    grain1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        grain1.setBackgroundResource(R.drawable.wheatgray);
        Toast.makeText(context, "Grain", Toast.LENGTH_SHORT).show();
      }
    });

    grain2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        grain2.setBackgroundResource(R.drawable.wheatgray);
        Toast.makeText(context, "Grain", Toast.LENGTH_SHORT).show();
      }
    });

    grain3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        grain3.setBackgroundResource(R.drawable.wheatgray);
        Toast.makeText(context, "Grain", Toast.LENGTH_SHORT).show();
      }
    });

    grain4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        grain4.setBackgroundResource(R.drawable.wheatgray);
        Toast.makeText(context, "Grain", Toast.LENGTH_SHORT).show();
      }
    });

    sheep1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        sheep1.setBackgroundResource(R.drawable.sheepgray);
        Toast.makeText(context, "Wool", Toast.LENGTH_SHORT).show();
      }
    });

    sheep2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        sheep2.setBackgroundResource(R.drawable.sheepgray);
        Toast.makeText(context, "Wool", Toast.LENGTH_SHORT).show();
      }
    });

    sheep3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        sheep3.setBackgroundResource(R.drawable.sheepgray);
        Toast.makeText(context, "Wool", Toast.LENGTH_SHORT).show();
      }
    });

    sheep4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        sheep4.setBackgroundResource(R.drawable.sheepgray);
        Toast.makeText(context, "Wool", Toast.LENGTH_SHORT).show();
      }
    });

    // The desert grays like the other tiles, but its toast reads "Robber" instead of a resource.
    desert.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        desert.setBackgroundResource(R.drawable.desertgray);
        Toast.makeText(context, "Robber", Toast.LENGTH_SHORT).show();
      }
    });

    // Harbor listeners follow the same pattern: each has its own gray image, and the toast gives
    // the trade ratio.
    questionship1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        questionship1.setBackgroundResource(R.drawable.grayquestion);
        Toast.makeText(context, "3:1 Any Resources", Toast.LENGTH_SHORT).show();
      }
    });

    questionship2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        questionship2.setBackgroundResource(R.drawable.grayquestion);
        Toast.makeText(context, "3:1 Any Resources", Toast.LENGTH_SHORT).show();
      }
    });

    questionship3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        questionship3.setBackgroundResource(R.drawable.grayquestion);
        Toast.makeText(context, "3:1 Any Resources", Toast.LENGTH_SHORT).show();
      }
    });

    questionship4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        questionship4.setBackgroundResource(R.drawable.grayquestion);
        Toast.makeText(context, "3:1 Any Resources", Toast.LENGTH_SHORT).show();
      }
    });

    wheatship1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        wheatship1.setBackgroundResource(R.drawable.graywheat);
        Toast.makeText(context, "2:1 Grain", Toast.LENGTH_SHORT).show();
      }
    });

    stoneship1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        stoneship1.setBackgroundResource(R.drawable.grayore);
        Toast.makeText(context, "2:1 Ore", Toast.LENGTH_SHORT).show();
      }
    });

    brickship1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        brickship1.setBackgroundResource(R.drawable.graybrick);
        Toast.makeText(context, "2:1 Brick", Toast.LENGTH_SHORT).show();
      }
    });

    lumbership1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        lumbership1.setBackgroundResource(R.drawable.graylumber);
        Toast.makeText(context, "2:1 Lumber", Toast.LENGTH_SHORT).show();
      }
    });

    sheepship1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        sheepship1.setBackgroundResource(R.drawable.graysheep);
        Toast.makeText(context, "2:1 Wool", Toast.LENGTH_SHORT).show();
      }
    });
  }


  /**
   * Lays out one board. Positions are filled in a fixed order, p18 first and p1 last, and p0 takes
   * whatever tile and token are left. At each step a tile and a token are drawn from the live
   * pools and redrawn if they match an earlier neighbour. The desert and the one token are forced
   * onto the same cell. The pair is then moved to its position and removed from the pools. ArrayH
   * must hold nine buttons, because indices 0 to 8 are each moved once.
   */
  private void mapGen(Button[] ArrayH, float height, float width, float currX, float currY){
    // Capitalized names hold the chosen buttons and values, and the lower-case ones hold the pool
    // indices they came from; the removal step after the switch needs the index, not the button.
    Button CurrentRT, CurrentN;
    int currentRT, currentRN;
    int CurrentI;
    int CurrentO;
    // Nineteen positions, each an X and Y pair, in rows of 3, 4, 5, 4 and 3 cells, with each row
    // one cell height below the last.
    float p0X, p0Y, p1X, p1Y, p2X, p2Y, p3X, p3Y, p4X, p4Y, p5X, p5Y, p6X, p6Y, p7X, p7Y, p8X, p8Y, p9X, p9Y,
    p10X, p10Y, p11X, p11Y, p12X, p12Y, p13X, p13Y, p14X, p14Y, p15X, p15Y, p16X, p16Y, p17X, p17Y, p18X, p18Y;

    //Declare Points for each Hex tile - where each hex tile will be in the hierarchy

    p0X = currX - width; // p0 - Top Left of the whole map
    p0Y = currY;
    p1X = currX; // p1 - Top middle of the whole map
    p1Y = currY;
    p2X = currX + width; // p2 - Right of the whole map
    p2Y = currY;
    // Four-cell rows are shifted half a width against the rows of three and five, so each cell
    // sits between two cells of the row above. For example, with currX 500 and width 100, row 1
    // has x 350, 450, 550 and 650, while row 0 has 400, 500 and 600.
    p3X = currX - width/2 - width; // p3 - Left of third two hex
    p3Y = currY + height;
    p4X = currX - width/2; // p4 - Top of bottom hex
    p4Y = currY + height;
    p5X = currX + width/2; // p5 - Top right hex
    p5Y = currY + height;
    p6X = currX + width/2 + width; // p6 - Bottom Right hex of second two hex
    p6Y = currY + height;
    // The middle row is the widest: with currX 500 and width 100 it spans x 300 to 700, which puts
    // the reference cell in the board's centre column at p9.
    p7X = currX - 2*width; // p7 - Left of second line hex
    p7Y = currY + 2*height;
    p8X = currX - width; // p8 - second line second hex
    p8Y = currY + 2*height;
    p9X = currX; // p9 - second line third hex
    p9Y = currY + 2*height;
    p10X = currX + width; // p10 - second line
    p10Y = currY + 2*height;
    p11X = currX + 2*width; // p11 - second line
    p11Y = currY + 2*height;
    p12X = currX - width/2 - width; // p12 - Left of third line leftmost hex
    p12Y = currY + 3*height;
    p13X = currX - width/2; // p13 - Top of third line leftmost hex
    p13Y = currY + 3*height;
    p14X = currX + width/2; // p14 - Top of third line farright hex
    p14Y = currY + 3*height;
    p15X = currX + width/2 + width; // p15 - Top right of third line farright hex
    p15Y = currY + 3*height;
    // The last row mirrors row 0, four cell heights below the reference top.
    p16X = currX - width; // p16 - Left of fourth line hex
    p16Y = currY + 4*height;
    p17X = currX; // p17 - Top fourth line hex
    p17Y = currY + 4*height;
    p18X = currX + width; // p18 - Right of fourth line hex
    p18Y = currY + 4*height;

    //places each extraneous tile into where they are suppose to be

    oceanbottomright.setX(p3X);
    oceanbottomright.setY(p1Y - height);
    // These slanted ocean pieces sit just past a row's end, or in the row above or below the
    // board; their spots depend only on the reference geometry, so they are set once before any
    // draw.
    oceanbottomleft1.setX(p2X + width);
    oceanbottomleft1.setY(p2Y);
    oceanright1.setX(p3X - width);
    oceanright1.setY(p3Y);
    oceanbottomleft2.setX(p5X);
    oceanbottomleft2.setY(p1Y - height);
    // p16Y + height is the row just below the board (currY plus five heights), and p1Y - height is
    // the row just above it.
    oceantopright.setX(p12X);
    oceantopright.setY(p16Y + height);
    oceanleft.setX(p11X + width);
    oceanleft.setY(p11Y);
    oceantopleft2.setX(p12X + width + width);
    oceantopleft2.setY(p16Y + height);
    oceanright2.setX(p12X - width);
    oceanright2.setY(p12Y);
    oceantopleft1.setX(p18X + width);
    oceantopleft1.setY(p18Y);

    // Local arrays built on every call, so each press starts from all nineteen tiles; the removal
    // step reorders them in place.
    Button[] ArrayT = {brick1, brick2, brick3, forest1, forest2, forest3, forest4, sheep1, sheep2, sheep3, sheep4,
                       rock1, rock2, rock3, grain1, grain2, grain3, grain4, desert};
    // Token pool, aligned by index with ArrayO. It includes one so that the desert pairing below
    // can find it.
    Button[] ArrayN  = {one, two, three, three2, four, four2, five, five2, six, six2, eight, eight2, nine, nine2, ten, ten2, eleven,eleven2, twelve};
    // Kind codes aligned with ArrayT: three 0s for brick, four 1s for forest, four 2s for sheep,
    // three 3s for rock, four 4s for grain and a 5 for desert. The neighbour checks compare these
    // codes, so two tiles of one kind count as equal.
    Integer[] ArrayI  = {0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5};
    // Holds the kind code chosen at step i. Each case reads only entries from earlier steps, which
    // are filled by then; an unfilled entry is null, and comparing it with an int would throw on
    // unboxing.
    Integer[] ArrayGI = new Integer[18];
    // Comparison values aligned with ArrayN; tokens with the same value count as equal in the
    // neighbour checks. six, six2, eight and eight2 all carry 8, so any two of them beside each
    // other trigger a redraw, while three and three2 carry different values.
    Integer[] ArrayO = {0, 1, 2, 3, 4, 4, 7, 7, 8, 8, 8, 8, 9, 9, 12, 12, 13, 14, 15};
    // Holds the token value chosen at step i, under the same filled-before-read rule as ArrayGI.
    Integer[] ArrayGO = new Integer[18];
    Random random = new Random();
    // Hold the tile and token buttons chosen at step i, indexed like ArrayGI and ArrayGO.
    Button[] ArrayGT = new Button[18];
    Button[] ArrayGN = new Button[18];
    // Highest live index of both pools, not a count. Draws use nextInt(currentLength + 1) to cover
    // 0..currentLength, and each step lowers it by one, so eighteen steps take it from 18 to 0.
    int currentLength = 18;
    // How many redraws a step may try when its draw matches a neighbour: lct for steps 1 to 6 and
    // 15 to 17, mct for steps 7 to 11, and tct for steps 12 to 14. A loop stops at the first
    // redraw that differs; if every try matches, the last draw is kept.
    int lct = 1; //low complexity threshold
    int mct = 5; //middle complexity threshold
    int tct = 20; //top complexity threshold


    // Step i fills position p(18 - i), so step 0 fills p18 and step 17 fills p1; p0 is filled
    // after step 17 from the last tile and token.
    for (int i = 0; i < 18; i++) {
      // Tile and token are picked independently, each from the whole live pool 0..currentLength.
      currentRT = random.nextInt(currentLength + 1);
      currentRN = random.nextInt(currentLength + 1);
      // Tile and code come from the same index of their parallel arrays, as do token and value, so
      // CurrentI always matches CurrentRT and CurrentO matches CurrentN; every redraw below keeps
      // this by reassigning both.
      CurrentRT = ArrayT[currentRT];
      CurrentI = ArrayI[currentRT];
      CurrentN = ArrayN[currentRN];
      CurrentO = ArrayO[currentRN];

      // The desert and the one token must share a cell. If either was drawn, a scan over the live
      // range picks the desert as the tile and one as the token, wherever they now sit. Both are
      // removed in the same step, so they are either both live or both gone. The non-short-circuit
      // | evaluates both sides but gives the same result as ||.
      if (CurrentRT == desert | CurrentN == one) {
        for (int k = 0; k <= currentLength; k++) {
          if (ArrayT[k] == desert) {
            currentRT = k;
            CurrentRT = ArrayT[k];
            CurrentI = ArrayI[k];
          }
          if (ArrayN[k] == one) {
            currentRN = k;
            CurrentN = ArrayN[k];
            CurrentO = ArrayO[k];
          }
        }
      }

      // Each case handles one position in turn: it redraws against earlier neighbours, repeats the
      // desert pairing, moves tile and token to one point, and places any ocean or harbor piece
      // for that edge.
      switch (i) {                          //This is the Magic Number
        case 0: //p18 may have crossed purpose 3

          // Step 0 has no earlier neighbours, so the first draw stands.
          CurrentRT.setX(p18X);
          CurrentRT.setY(p18Y);
          CurrentN.setX(p18X);
          CurrentN.setY(p18Y);
          // The last shuffled harbor goes a cell and a quarter right of p18 and a quarter cell
          // down, beyond the bottom row's right end.
          ArrayH[8].setX(p18X + width + width / 4);
          ArrayH[8].setY(p18Y + height / 4);
          break;
        case 1: //p17 may have crossed purpose 3

          // p17's only earlier neighbour is p18, at entry 0. With lct at 1 this is a single redraw
          // from the whole live pool, which may pick the same index again.
          if (CurrentI == ArrayGI[0]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[0])
                break;
            }
          }

          // Token values get the same check against the same neighbour, independently of the tile.
          if (CurrentO == ArrayGO[0]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[0])
                break;
            }
          }

          // A redraw can land on the desert or the one token, so the pairing runs again and is the
          // last change before placement, which keeps the placed pair consistent.
          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          // Tile and token buttons get identical X and Y, so they occupy the same point.
          CurrentRT.setX(p17X);
          CurrentRT.setY(p17Y);
          CurrentN.setX(p17X);
          CurrentN.setY(p17Y);
          break;
        case 2: //p16 may have crossed purpose 3


          // p16 checks only p17, at entry 1.
          if (CurrentI == ArrayGI[1]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[1])
                break;
            }
          }

          if (CurrentO == ArrayGO[1]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[1])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p16X);
          CurrentRT.setY(p16Y);
          CurrentN.setX(p16X);
          CurrentN.setY(p16Y);
          // This ocean piece closes the left end of the bottom row.
          oceanblank6.setX(p16X - width);
          oceanblank6.setY(p16Y);

          break;
        case 3: //p15 may have crossed purpose 3

          // p15, the right end of row 3, has one earlier neighbour: p18, at entry 0.
          if (CurrentI == ArrayGI[0]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[0])
                break;
            }
          }

          if (CurrentO == ArrayGO[0]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[0])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p15X);
          CurrentRT.setY(p15Y);
          CurrentN.setX(p15X);
          CurrentN.setY(p15Y);
          oceanblank5.setX(p15X + width);
          oceanblank5.setY(p15Y);
          break;

        case 4: //p14 may have crossed purpose 3

          // p14 touches p18, p17 and p15 (entries 0, 1 and 3), and a redraw must differ from all
          // three to stop early.
          if (CurrentI == ArrayGI[0] | CurrentI == ArrayGI[1] | CurrentI == ArrayGI[3]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[0] && CurrentI != ArrayGI[1] && CurrentI != ArrayGI[3])
                break;
            }
          }

          if (CurrentO == ArrayGO[0] | CurrentO == ArrayGO[1] | CurrentO == ArrayGO[3]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[0] && CurrentO != ArrayGO[1] && CurrentO != ArrayGO[3])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p14X);
          CurrentRT.setY(p14Y);
          CurrentN.setX(p14X);
          CurrentN.setY(p14Y);
          // oceanblank9 goes in the row below the board, three cells right of p12's column.
          oceanblank9.setX(p12X + width + width + width);
          oceanblank9.setY(p16Y + height);

          break;
        case 5: //p13 may have crossed purpose 3


          // p13 checks p17, p16 and p14 (entries 1, 2 and 4).
          if (CurrentI == ArrayGI[1] | CurrentI == ArrayGI[2] | CurrentI == ArrayGI[4]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[1] && CurrentI != ArrayGI[2] && CurrentI != ArrayGI[4])
                break;
            }
          }

          if (CurrentO == ArrayGO[1] | CurrentO == ArrayGO[2] | CurrentO == ArrayGO[4]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[1] && CurrentO != ArrayGO[2] && CurrentO != ArrayGO[4])
                break;
            }
          }

          {
            // Counts the live tokens valued 8 and remembers the last index that holds one.
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            // Here the forcing runs after the token's neighbour check, so it overrides that check:
            // when the count is below two, the token becomes the one at position, even if it
            // matches a neighbour. For example, at step 5 the live range is 0..13, and if only
            // six2 of the four 8-valued tokens remains, it is taken here.
            if (totalVar8 < 2) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p13X);
          CurrentRT.setY(p13Y);
          CurrentN.setX(p13X);
          CurrentN.setY(p13Y);
          // ArrayH[7] goes a quarter cell below the row under the board, two and a quarter cells
          // right of p12's column.
          ArrayH[7].setX(p12X + width + width + (width/4));
          ArrayH[7].setY(p16Y + height + (height/4));

          break;
        case 6: //p12 may have crossed purpose 3


          // p12 checks p16 and p13 (entries 2 and 5).
          if (CurrentI == ArrayGI[2] | CurrentI == ArrayGI[5]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[2] && CurrentI != ArrayGI[5])
                break;
            }
          }

          {
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            // The opposite test to step 5: when more than two 8-valued tokens remain, the last one
            // found is taken, so three left means step 6 uses one of them. This runs before the
            // neighbour check, which may still replace it.
            if (totalVar8 > 2) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentO == ArrayGO[2] | CurrentO == ArrayGO[5]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[2] && CurrentO != ArrayGO[5])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p12X);
          CurrentRT.setY(p12Y);
          CurrentN.setX(p12X);
          CurrentN.setY(p12Y);
          // ArrayH[6] goes one cell left of p12, past row 3's left end.
          ArrayH[6].setX(p12X - width);
          ArrayH[6].setY(p12Y);

          break;
        case 7: //p11 may have crossed purpose 3


          // From step 7 to step 11, up to mct (5) redraws are tried; p11 checks only p15, at entry
          // 3.
          if (CurrentI == ArrayGI[3]) {
            for (int k = 0; k < mct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[3])
                break;
            }
          }

          if (CurrentO == ArrayGO[3]) {
            for (int k = 0; k < mct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[3])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p11X);
          CurrentRT.setY(p11Y);
          CurrentN.setX(p11X);
          CurrentN.setY(p11Y);
          // ArrayH[5] sits a cell and a quarter right of p11, past the right end of the widest
          // row.
          ArrayH[5].setX(p11X + width + (width/4));
          ArrayH[5].setY(p11Y);

          break;
        case 8: //p10 may have crossed purpose 3

          // p10 checks p15, p14 and p11 (entries 3, 4 and 7).
          if (CurrentI == ArrayGI[3] | CurrentI == ArrayGI[4] | CurrentI == ArrayGI[7]) {
            for (int k = 0; k < mct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[3] && CurrentI != ArrayGI[4] && CurrentI != ArrayGI[7])
                break;
            }
          }

          if (CurrentO == ArrayGO[3] | CurrentO == ArrayGO[4] | CurrentO == ArrayGO[7]) {
            for (int k = 0; k < mct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[3] && CurrentO != ArrayGO[4] && CurrentO != ArrayGO[7])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p10X);
          CurrentRT.setY(p10Y);
          CurrentN.setX(p10X);
          CurrentN.setY(p10Y);
          // oceanblank8 goes in the row below the board, one cell right of p12's column.
          oceanblank8.setX(p12X + width);
          oceanblank8.setY(p16Y + height);
          break;
        case 9: //p9 may have crossed purpose 3

          // p9, the reference cell, checks p14, p13 and p10 (entries 4, 5 and 8).
          if (CurrentI == ArrayGI[4] | CurrentI == ArrayGI[5] | CurrentI == ArrayGI[8]) {
            for (int k = 0; k < mct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[4] && CurrentI != ArrayGI[5] && CurrentI != ArrayGI[8])
                break;
            }
          }

          {
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            // The same forcing as step 6, and like it placed before the neighbour check.
            if (totalVar8 > 2) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentO == ArrayGO[4] | CurrentO == ArrayGO[5] | CurrentO == ArrayGO[8]) {
            for (int k = 0; k < mct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[4] && CurrentO != ArrayGO[5] && CurrentO != ArrayGO[8])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p9X);
          CurrentRT.setY(p9Y);
          CurrentN.setX(p9X);
          CurrentN.setY(p9Y);
          // ArrayH[4] goes in p12's column, a quarter cell below the row under the board.
          ArrayH[4].setX(p12X);
          ArrayH[4].setY(p16Y + height + (height/4));
          break;
        case 10: //p8 may have crossed purpose 3


          // p8 checks p13, p12 and p9 (entries 5, 6 and 9).
          if (CurrentI == ArrayGI[5] | CurrentI == ArrayGI[6] | CurrentI == ArrayGI[9]) {
            for (int k = 0; k < mct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[5] && CurrentI != ArrayGI[6] && CurrentI != ArrayGI[9])
                break;
            }
          }

          if (CurrentO == ArrayGO[5] | CurrentO == ArrayGO[6] | CurrentO == ArrayGO[9]) {
            for (int k = 0; k < mct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[5] && CurrentO != ArrayGO[6] && CurrentO != ArrayGO[9])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p8X);
          CurrentRT.setY(p8Y);
          CurrentN.setX(p8X);
          CurrentN.setY(p8Y);
          // oceanblank7 goes in the row above the board, in p6's column.
          oceanblank7.setX(p6X);
          oceanblank7.setY(p1Y - height);
          break;
        case 11: //p7 may have crossed purpose 3

          // p7 checks p12 and p8 (entries 6 and 10).
          if (CurrentI == ArrayGI[6] | CurrentI == ArrayGI[10]) {
            for (int k = 0; k < mct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[6] && CurrentI != ArrayGI[10])
                break;
            }
          }

          {
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            // The threshold drops here: more than one live 8-valued token is enough to force one.
            if (totalVar8 > 1) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentO == ArrayGO[6] | CurrentO == ArrayGO[10]) {
            for (int k = 0; k < mct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[6] && CurrentO != ArrayGO[10])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p7X);
          CurrentRT.setY(p7Y);
          CurrentN.setX(p7X);
          CurrentN.setY(p7Y);
          // oceanblank3 closes the left end of the middle row.
          oceanblank3.setX(p7X - width);
          oceanblank3.setY(p7Y);
          break;
        case 12: //p6 may have crossed purpose 3

          // Steps 12 to 14 try up to tct (20) redraws; p6 checks p11 and p10 (entries 7 and 8).
          if (CurrentI == ArrayGI[7] | CurrentI == ArrayGI[8]) {
            for (int k = 0; k < tct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[7] && CurrentI != ArrayGI[8])
                break;
            }
          }

          {
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            if (totalVar8 > 1) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentO == ArrayGO[7] | CurrentO == ArrayGO[8]) {
            for (int k = 0; k < tct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[7] && CurrentO != ArrayGO[8])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p6X);
          CurrentRT.setY(p6Y);
          CurrentN.setX(p6X);
          CurrentN.setY(p6Y);
          // oceanblank2 closes the right end of row 1.
          oceanblank2.setX(p6X + width);
          oceanblank2.setY(p6Y);
          break;
        case 13: //p5 may have crossed purpose 3


          // p5 checks p10, p9 and p6 (entries 8, 9 and 12).
          if (CurrentI == ArrayGI[8] | CurrentI == ArrayGI[9] | CurrentI == ArrayGI[12]) {
            for (int k = 0; k < tct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[8] && CurrentI != ArrayGI[9] && CurrentI != ArrayGI[12])
                break;
            }
          }

          if (CurrentO == ArrayGO[8] | CurrentO == ArrayGO[9] | CurrentO == ArrayGO[12]) {
            for (int k = 0; k < tct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[8] && CurrentO != ArrayGO[9] && CurrentO != ArrayGO[12])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p5X);
          CurrentRT.setY(p5Y);
          CurrentN.setX(p5X);
          CurrentN.setY(p5Y);
          // ArrayH[3] goes in the row above the board, a quarter cell right of p5's column.
          ArrayH[3].setX(p5X + (width/4));
          ArrayH[3].setY(p1Y - height);
          break;
        case 14: //p4 may have crossed purpose 3


          // p4 checks p9, p8 and p5 (entries 9, 10 and 13).
          if (CurrentI == ArrayGI[9] | CurrentI == ArrayGI[10] | CurrentI == ArrayGI[13]) {
            for (int k = 0; k < tct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[9] && CurrentI != ArrayGI[10] && CurrentI != ArrayGI[13])
                break;
            }
          }

          if (CurrentO == ArrayGO[9] | CurrentO == ArrayGO[10] | CurrentO == ArrayGO[13]) {
            for (int k = 0; k < tct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[9] && CurrentO != ArrayGO[10] && CurrentO != ArrayGO[13])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p4X);
          CurrentRT.setY(p4Y);
          CurrentN.setX(p4X);
          CurrentN.setY(p4Y);
          // oceanblank4 goes in the row above the board, in p4's column.
          oceanblank4.setX(p4X);
          oceanblank4.setY(p1Y - height);
          break;
        case 15: //p3 may have crossed purpose 3

          // Step 15 (p3) checks the pieces at p8, p7 and p4, back to lct redraws.
          if (CurrentI == ArrayGI[10] | CurrentI == ArrayGI[11] | CurrentI == ArrayGI[14]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[10] && CurrentI != ArrayGI[11] && CurrentI != ArrayGI[14])
                break;
            }
          }

          // Token values are checked against the same three entries.
          if (CurrentO == ArrayGO[10] | CurrentO == ArrayGO[11] | CurrentO == ArrayGO[14]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[10] && CurrentO != ArrayGO[11] && CurrentO != ArrayGO[14])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p3X);
          CurrentRT.setY(p3Y);
          CurrentN.setX(p3X);
          CurrentN.setY(p3Y);
          // ArrayH[2] goes one cell left of p3, past row 1's left end.
          ArrayH[2].setX(p3X - width);
          ArrayH[2].setY(p3Y);
          break;
        case 16: //p2 may have crossed purpose 3


          // p2 checks p6 and p5 (entries 12 and 13).
          if (CurrentI == ArrayGI[12] | CurrentI == ArrayGI[13]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[12] && CurrentI != ArrayGI[13])
                break;
            }
          }

          {
            int totalVar8 = 0;
            int position = 9;
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayO[k] == 8) {
                totalVar8++;
                position = k;
              }
            }
            // Any 8-valued token still live is forced here. For example, at step 16 the live range
            // is 0..2, and if index 1 holds eight2 it replaces the draw; the neighbour check below
            // may still swap it out if p6 or p5 already carries an 8.
            if (totalVar8 > 0) {
              currentRN = position;
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
            }
          }

          if (CurrentO == ArrayGO[12] | CurrentO == ArrayGO[13]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[12] && CurrentO != ArrayGO[13])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p2X);
          CurrentRT.setY(p2Y);
          CurrentN.setX(p2X);
          CurrentN.setY(p2Y);
          // ArrayH[1] goes a cell and a quarter right of p2, past row 0's right end.
          ArrayH[1].setX(p2X + width + (width/4));
          ArrayH[1].setY(p2Y);

          break;
        case 17: //p1 may have crossed purpose 3


          // The last checked step: p1 against p5, p4 and p2 (entries 13, 14 and 16).
          if (CurrentI == ArrayGI[13] | CurrentI == ArrayGI[14] | CurrentI == ArrayGI[16]) {
            for (int k = 0; k < lct; k++) {
              currentRT = random.nextInt(currentLength + 1);
              CurrentRT = ArrayT[currentRT];
              CurrentI = ArrayI[currentRT];
              if (CurrentI != ArrayGI[13] && CurrentI != ArrayGI[14] && CurrentI != ArrayGI[16])
                break;
            }
          }

          if (CurrentO == ArrayGO[13] | CurrentO == ArrayGO[14] | CurrentO == ArrayGO[16]) {
            for (int k = 0; k < lct; k++) {
              currentRN = random.nextInt(currentLength + 1);
              CurrentN = ArrayN[currentRN];
              CurrentO = ArrayO[currentRN];
              if (CurrentO != ArrayGO[13] && CurrentO != ArrayGO[14] && CurrentO != ArrayGO[16])
                break;
            }
          }

          if (CurrentRT == desert | CurrentN == one) {
            for (int k = 0; k <= currentLength; k++) {
              if (ArrayT[k] == desert) {
                currentRT = k;
                CurrentRT = ArrayT[k];
                CurrentI = ArrayI[k];
              }
              if (ArrayN[k] == one) {
                currentRN = k;
                CurrentN = ArrayN[k];
                CurrentO = ArrayO[k];
              }
            }
          }

          CurrentRT.setX(p1X);
          CurrentRT.setY(p1Y);
          CurrentN.setX(p1X);
          CurrentN.setY(p1Y);
          // ArrayH[0] goes in the row above the board, in p3's column; by now all nine harbors
          // have been moved.
          ArrayH[0].setX(p3X);
          ArrayH[0].setY(p1Y - height);

          break;

      }

      // Recorded after the switch, so later steps compare against the final choice rather than the
      // first draw.
      ArrayGT[i] = CurrentRT;
      ArrayGN[i] = CurrentN;
      ArrayGI[i] = CurrentI;
      ArrayGO[i] = CurrentO;


      // Swap-removal: the tail of the live range is copied into the used slot and the range then
      // shrinks, so the used piece drops out without shifting. For example, with currentLength 18
      // and currentRT 4, ArrayT[4] and ArrayI[4] take the desert and its code 5 from index 18, and
      // index 18 is never drawn again. When the used slot is the tail, shrinking alone drops it.
      if (currentRT != currentLength) {
        ArrayT[currentRT] = ArrayT[currentLength];
        ArrayI[currentRT] = ArrayI[currentLength];
      }
      // Token slots are trimmed separately, since the token index usually differs from the tile
      // index.
      if (currentRN != currentLength) {
        ArrayN[currentRN] = ArrayN[currentLength];
        ArrayO[currentRN] = ArrayO[currentLength];
      }

      // Debug logging of the chosen tile index, the range before shrinking, and ArrayI, whose
      // entries past the live range are leftovers of earlier swaps.
      Log.d("currentRT:" + currentRT, this.toString());
      Log.d("currentLength:" + currentLength, this.toString());
      Log.d("this is my array", "arr: " + Arrays.toString(ArrayI));

      currentLength--;



      // True only after step 17, when index 0 holds the one tile and the one token not yet used.
      // They go to p0 unchecked, and oceanblank1 closes row 0's left end.
      if (currentLength == 0) {
        CurrentRT = ArrayT[0];
        CurrentN = ArrayN[0];
        CurrentRT.setX(p0X);
        CurrentRT.setY(p0Y);
        CurrentN.setX(p0X);
        CurrentN.setY(p0Y);
        oceanblank1.setX(p0X - width);
        oceanblank1.setY(p0Y);
      }
    }
  }

  /**
   * Returns true without adding any items to the menu.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The settings item is consumed with no action, and other ids fall through to the default
    // handling.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
