/*
 * Robolectric tests of the bird section, built the same way through the Screens helpers, with 35
 * bird pictures in place of 23 animals. Each test checks what a screen opens or plays and how it
 * closes; the learn test checks only the next arrow at the last page.
 */
package com.lordevia.birds;

import static com.lordevia.kidselearningproject.Screens.lastPlayer;
import static com.lordevia.kidselearningproject.Screens.next;
import static com.lordevia.kidselearningproject.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.kidselearningproject.MainActivity;
import com.lordevia.kidselearningproject.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirdSectionTest {

	@Before
	public void setUp() {
		Screens.audio();
	}

	@Test
	public void menuLabelsOpenTheirScreensAndBackCloses() {
		// Clicking labels[i] on the one menu must start screens[i]; the two arrays are kept in the
		// same order.
		MainLearnBirdsActivity menu = start(MainLearnBirdsActivity.class);
		int[] labels = { R.id.learnbirds, R.id.nametobirds, R.id.birdstoname, R.id.birdstobirds,
				R.id.birdssound, R.id.birdssong };
		Class<?>[] screens = { LearnBirds.class, NameToBirds.class, BirdsToName.class,
				BirdsToBirds.class, BirdsSound.class, PlayBridsSong.class };
		for (int i = 0; i < labels.length; i++) {
			menu.findViewById(labels[i]).performClick();
			assertEquals(screens[i], next(menu).getClass());
		}
		menu.findViewById(R.id.back).performClick();
		assertTrue(menu.isFinishing());

		// A second menu, since the back view has finished the first; the back key must open
		// MainActivity instead.
		MainLearnBirdsActivity other = start(MainLearnBirdsActivity.class);
		other.onBackPressed();
		assertEquals(MainActivity.class, next(other).getClass());
	}

	@Test
	public void learnBirdsPagesPlayTheirSoundsAndNextHidesOnTheLastPage() {
		LearnBirds learn = start(LearnBirds.class);
		ViewPager pager = (ViewPager) learn.findViewById(R.id.view_pager);
		// 35 pages, with indexes from 0 to 34.
		assertEquals(35, pager.getAdapter().getCount());
		// The first page's sound plays on opening, arcticloon being first in the listing.
		assertEquals(R.raw.bird_arcticloon, lastPlayer().getSourceResId());

		ShadowMediaPlayer first = lastPlayer();
		learn.next.performClick();
		// When next moves on, the first player reaches END, meaning it was released.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		assertEquals(R.raw.bird_blackbird, lastPlayer().getSourceResId());
		assertEquals(View.VISIBLE, learn.back.getVisibility());
		// Page 33 is next to last: one next click lands on 34, plays its sound and hides the next
		// arrow.
		pager.setCurrentItem(33);
		learn.next.performClick();
		assertEquals(34, pager.getCurrentItem());
		assertEquals(R.raw.bird_woodpecker, lastPlayer().getSourceResId());
		assertEquals(View.GONE, learn.next.getVisibility());

		learn.home.performClick();
		assertTrue(learn.isFinishing());
	}

	@Test
	public void nameToBirdIsPlayedThroughOrLeftMidGame() {
		NameToBirds quiz = start(NameToBirds.class);
		// first goes in as a lambda so its current value is read each time; this quiz offers five
		// images.
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Bird", 35, quiz.image1, quiz.image2,
				quiz.image3, quiz.image4, quiz.image5);

		// A new instance, as the first has been played through.
		NameToBirds left = start(NameToBirds.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2,
				left.image3, left.image4, left.image5);
	}

	@Test
	public void birdToNameIsPlayedThroughOrLeftMidGame() {
		BirdsToName quiz = start(BirdsToName.class);
		// This quiz offers three images.
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Bird", 35, quiz.image1, quiz.image2,
				quiz.image3);

		BirdsToName left = start(BirdsToName.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2, left.image3);
	}

	@Test
	public void birdToBirdIsPlayedThroughOrLeftMidGame() {
		BirdsToBirds quiz = start(BirdsToBirds.class);
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Bird", 35, quiz.image1, quiz.image2,
				quiz.image3, quiz.image4, quiz.image5);

		BirdsToBirds left = start(BirdsToBirds.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2,
				left.image3, left.image4, left.image5);
	}

	@Test
	public void birdSoundPlaysTheTappedBird() {
		// Started through start rather than a controller, as this test never pauses the board.
		BirdsSound board = start(BirdsSound.class);
		ViewGroup grid = (ViewGroup) board.findViewById(R.id.sound_grid);
		assertEquals(35, grid.getChildCount());
		// Child 24, the 25th file in listing order, is the owl.
		grid.getChildAt(24).performClick();
		assertEquals(R.raw.bird_owl, lastPlayer().getSourceResId());
		assertEquals(STARTED, lastPlayer().getState());
	}

	@Test
	public void birdSongPlaysWhileShown() {
		// A controller lets the test pause the screen; setup has already reached onResume, which
		// starts the song.
		ActivityController<PlayBridsSong> controller = Robolectric
				.buildActivity(PlayBridsSong.class).setup();
		assertEquals(R.raw.bird_song, lastPlayer().getSourceResId());
		assertEquals(STARTED, lastPlayer().getState());
		controller.pause();
		assertNotEquals(STARTED, lastPlayer().getState());
	}
}
