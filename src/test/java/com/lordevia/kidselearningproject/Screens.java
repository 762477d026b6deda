package com.lordevia.kidselearningproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;

import com.lordevia.animals_brids_kids_e_learning.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Does Android's part for the tests: Robolectric's MediaPlayer as the device's audio, each player
 * made recorded, and activities built from the intents that the screens start.
 */
public class Screens {

	public static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	public static void audio() {
		players.clear();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	public static ShadowMediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	public static int raw(Activity activity, String fileName) {
		return activity.getResources().getIdentifier(fileName.replace(".png", ""), "raw",
				activity.getPackageName());
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * The activity that a click on from started, created from its intent.
	 */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Plays a quiz through: a wrong choice plays "tryagain" and keeps the round, a right one
	 * plays "right" and moves on, a choice showing the answer just given counts for nothing until
	 * the next question shows, each question plays its own sound and releases the one before, and
	 * once every picture has been the answer once GameOver opens with the given Name.
	 */
	public static void playQuiz(Activity quiz, SoundPool sounds, Supplier<View> question,
			String name, int pictures, View... choices) {
		ShadowSoundPool pool = shadowOf(sounds);
		idle(2500);
		Object answer = question.get().getTag();
		for (View choice : choices) {
			if (!choice.getTag().equals(answer)) {
				choice.performClick();
				break;
			}
		}
		idle(2500);
		assertTrue(pool.wasResourcePlayed(R.raw.tryagain));
		assertFalse(pool.wasResourcePlayed(R.raw.right));
		assertEquals(answer, question.get().getTag());

		Set<Object> answers = new HashSet<Object>();
		Intent gameOver = null;
		while (gameOver == null && answers.size() <= pictures) {
			answer = question.get().getTag();
			assertTrue(answers.add(answer));
			assertEquals(raw(quiz, answer.toString()), lastPlayer().getSourceResId());
			for (ShadowMediaPlayer earlier : players.subList(0, players.size() - 1)) {
				assertEquals(ShadowMediaPlayer.State.END, earlier.getState());
			}
			for (View choice : choices) {
				if (choice.getTag().equals(answer)) {
					choice.performClick();
					break;
				}
			}
			assertNotEquals(answer, question.get().getTag());
			for (View choice : choices) {
				if (choice.getTag().equals(answer)) {
					choice.performClick();
				}
			}
			idle(2500);
			gameOver = shadowOf(quiz).getNextStartedActivity();
		}
		assertEquals(pictures, answers.size());
		assertTrue(pool.wasResourcePlayed(R.raw.right));
		assertEquals(name, gameOver.getStringExtra("Name"));
		assertNull(shadowOf(quiz).getNextStartedActivity());
		assertTrue(quiz.isFinishing());
	}

	/**
	 * Leaves a quiz by its home button while the next question waits: the sound playing is
	 * released and the question's sound never starts.
	 */
	public static void leaveMidGame(Activity quiz, Supplier<View> question, View... choices) {
		idle(2500);
		ShadowMediaPlayer playing = lastPlayer();
		for (View choice : choices) {
			if (choice.getTag().equals(question.get().getTag())) {
				choice.performClick();
				break;
			}
		}
		quiz.findViewById(R.id.back).performClick();
		idle(2500);
		assertTrue(quiz.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, playing.getState());
		assertEquals(playing, lastPlayer());
	}
}
