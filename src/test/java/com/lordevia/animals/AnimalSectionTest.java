/*
 * Robolectric tests of the animal section's screens, driven through Screens helpers: start
 * launches an activity, next gives the activity a screen has started, and lastPlayer gives the
 * shadow of the newest MediaPlayer, read for its resource id and state. Each screen is checked for
 * what opens or plays on it and for how it closes.
 */
package com.lordevia.animals;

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
public class AnimalSectionTest {

	@Before
	public void setUp() {
		Screens.audio();
	}

	@Test
	public void menuLabelsOpenTheirScreensAndBackCloses() {
		// The labels and screens arrays are parallel: clicking labels[i] on the same menu must
		// start screens[i].
		MainLearnAnimalActivity menu = start(MainLearnAnimalActivity.class);
		int[] labels = { R.id.learnanimal, R.id.nametoanimal, R.id.animaltoname,
				R.id.animaltoanimal, R.id.animalsound, R.id.animalsong };
		Class<?>[] screens = { LearnAnimal.class, NameToAnimal.class, AnimalToName.class,
				AnimalToAnimal.class, AnimalSound.class, PlayAnimalSong.class };
		for (int i = 0; i < labels.length; i++) {
			menu.findViewById(labels[i]).performClick();
			assertEquals(screens[i], next(menu).getClass());
		}
		menu.findViewById(R.id.back).performClick();
		assertTrue(menu.isFinishing());

		// A fresh menu is needed because the first is finishing; the back key, unlike the back
		// view, must start MainActivity.
		MainLearnAnimalActivity other = start(MainLearnAnimalActivity.class);
		other.onBackPressed();
		assertEquals(MainActivity.class, next(other).getClass());
	}

	@Test
	public void learnAnimalPagesPlayTheirSoundsAndArrowsHideAtTheEnds() {
		LearnAnimal learn = start(LearnAnimal.class);
		ViewPager pager = (ViewPager) learn.findViewById(R.id.view_pager);
		// One page per animal picture, so indexes run from 0 to 22.
		assertEquals(23, pager.getAdapter().getCount());
		// Opening on page 0 already plays its sound, that of the first picture in listing order.
		assertEquals(R.raw.ani_antelope, lastPlayer().getSourceResId());
		assertEquals(STARTED, lastPlayer().getState());
		// Any state but VISIBLE passes here, unlike the GONE checks below.
		assertTrue(learn.back.getVisibility() != View.VISIBLE);

		ShadowMediaPlayer first = lastPlayer();
		learn.next.performClick();
		// END is the state after release, so turning the page releases the old player as the next
		// sound starts.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.raw.ani_bear, lastPlayer().getSourceResId());
		assertEquals(View.VISIBLE, learn.back.getVisibility());

		// 22 is the last page, where next hides; a back click shows it again, and from page 1 one
		// back click reaches page 0 and hides back.
		pager.setCurrentItem(22);
		assertEquals(R.raw.ani_zebra, lastPlayer().getSourceResId());
		assertEquals(View.GONE, learn.next.getVisibility());
		learn.back.performClick();
		assertEquals(View.VISIBLE, learn.next.getVisibility());
		pager.setCurrentItem(1);
		learn.back.performClick();
		assertEquals(View.GONE, learn.back.getVisibility());

		learn.home.performClick();
		assertTrue(learn.isFinishing());
	}

	@Test
	public void nameToAnimalIsPlayedThroughOrLeftMidGame() {
		NameToAnimal quiz = start(NameToAnimal.class);
		// first is passed as a lambda, so the helper reads the field's value at each call rather
		// than once; this quiz offers five images.
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Animal", 23, quiz.image1, quiz.image2,
				quiz.image3, quiz.image4, quiz.image5);

		// A new instance, since the one above has been played through.
		NameToAnimal left = start(NameToAnimal.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2,
				left.image3, left.image4, left.image5);
	}

	@Test
	public void animalToNameIsPlayedThroughOrLeftMidGame() {
		AnimalToName quiz = start(AnimalToName.class);
		// This quiz offers three images.
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Animal", 23, quiz.image1, quiz.image2,
				quiz.image3);

		AnimalToName left = start(AnimalToName.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2, left.image3);
	}

	@Test
	public void animalToAnimalIsPlayedThroughOrLeftMidGame() {
		AnimalToAnimal quiz = start(AnimalToAnimal.class);
		Screens.playQuiz(quiz, quiz.sp, () -> quiz.first, "Animal", 23, quiz.image1, quiz.image2,
				quiz.image3, quiz.image4, quiz.image5);

		AnimalToAnimal left = start(AnimalToAnimal.class);
		Screens.leaveMidGame(left, () -> left.first, left.image1, left.image2,
				left.image3, left.image4, left.image5);
	}

	@Test
	public void animalSoundPlaysTheTappedAnimalAndStopsWhenLeft() {
		// Built through a controller rather than start, so the test can pause it later.
		ActivityController<AnimalSound> controller = Robolectric.buildActivity(AnimalSound.class)
				.setup();
		ViewGroup grid = (ViewGroup) controller.get().findViewById(R.id.sound_grid);
		assertEquals(23, grid.getChildCount());
		// Children follow the assets listing, with 3 the cat and 4 the cow. The second tap stops
		// the first player, so it is no longer STARTED.
		grid.getChildAt(3).performClick();
		ShadowMediaPlayer first = lastPlayer();
		assertEquals(R.raw.ani_cat, first.getSourceResId());
		grid.getChildAt(4).performClick();
		assertEquals(R.raw.ani_cow, lastPlayer().getSourceResId());
		assertEquals(STARTED, lastPlayer().getState());
		assertNotEquals(STARTED, first.getState());

		// Pausing runs onPause, which stops the current sound.
		controller.pause();
		assertNotEquals(STARTED, lastPlayer().getState());
		controller.get().findViewById(R.id.home).performClick();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void animalSongPlaysWhileShown() {
		// setup runs through onResume, where the song's player is made and started.
		ActivityController<PlayAnimalSong> controller = Robolectric
				.buildActivity(PlayAnimalSong.class).setup();
		assertEquals(R.raw.animal_song, lastPlayer().getSourceResId());
		assertEquals(STARTED, lastPlayer().getState());
		controller.pause();
		assertNotEquals(STARTED, lastPlayer().getState());
		controller.get().findViewById(R.id.home).performClick();
		assertTrue(controller.get().isFinishing());
	}
}
