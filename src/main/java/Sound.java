/**
 * A static player that holds at most one PlatformSound. playSound stops any current sound,
 * remembers the id and loop flag for resumeLastSound, loads "/" plus the id plus ".mid", and plays
 * it once or, when looping, with loop count -1. setSoundOn(false) stops playback, and playSound
 * does nothing while sound is off.
 */
public class Sound {

	public static boolean isSoundOn = false;	// 想播放的状态
	// sounds
	public static final int SOUND_INIT = 1;
	public static final int SOUND_MENU = 2;
	public static final int SOUND_LEVEL1 = 3;
	public static final int SOUND_LEVEL2 = 4;
	public static final int SOUND_LEVEL3 = 5;
	public static final int SOUND_LEVEL4 = 6;
	public static final int SOUND_OPENSOUND = 0;
	/**
	 * playSound ignores ids at or above this value.
	 */
	public static final int SOUND_MAX_NUM = 8;

	static PlatformSound soundPlayer;
	/**
	 * Stays -1 until a play passes both checks.
	 */
	public static int lastSoundId = -1;
	static boolean lastLoop = false;

	// ****************************************stop & open function************************************

	/**
	 * 是否想播放声音
	 */
	public static void setSoundOn(boolean b) {
		isSoundOn = b;
		if (b == false)
			stopSound();
	}

	public static boolean getSoundState() {
		return isSoundOn;
	}

	/**
	 * 外部调用,停止所有声音
	 */
	public static void stopSound() {
		// Clearing the reference makes the next playSound create a new player.
		if (soundPlayer != null) {
			soundPlayer.stop();
			soundPlayer = null;
		}
	}

	/**
	 * 重新播放上次一的声音
	 */
	public static void resumeLastSound() {
		playSound(lastSoundId, lastLoop);
	}

	/**
	 * 播放声音
	 */
	public static void playSound(int soundId, boolean loop) {
		if (isSoundOn == false)
			return;
		if (soundId >= SOUND_MAX_NUM)
			return;
		stopSound();
		lastSoundId = soundId;
		lastLoop = loop;
		// Always null after the stopSound call above, so every play loads the file anew.
		if (soundPlayer == null)
			soundPlayer = Platform.createSound(0,
					new StringBuffer().append("/").append(soundId).append(
							".mid").toString());
		if (getSoundState()) {
			int loopCount = 1;
			if (loop)
				loopCount = -1;
			soundPlayer.setLoopCount(loopCount);
			soundPlayer.play();
		}
	}
}
