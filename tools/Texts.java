/**
 * The string tables of /l18n__XX, indexed as Constants names them ('|' breaks a line, '$' takes the version).
 */
class Texts {
	static final String[] EN = {
		// 0-9
		"Main menu", "OK", "Cancel", "Continue", "New game", "More games", "Visit", "Help", "About", "Exit",
		// 10-19
		"Exit the game?", "Play", "About",
		"Alice|Version$A journey through the looking glass.",
		"Help",
		"4/6 or left/right: walk.|2 or up: jump.|5 or Select: talk, use doors and mirrors, use a skill.|"
			+ "Left soft key: skill menu. 1, 3, 7, 9: time-stop, mirror, move and disappear skills.|"
			+ "Right soft key: pause.",
		"Enable sound?", "Yes", "No", "Back",
		// 20-29
		"Leave the game?", "Sound:On", "Sound:Off", "Options", "Press 5 or Select", "Loading ", "Paused", "Skill",
		"Chance", "Please wait...",
		// 30-39
		"Game over", "This opens a web page and closes the game. Go on?", "Expert mode on", "Expert mode off",
		"Pause", "Wonderland", "Looking glass", "Dark wood", "The Red Queen",
		"A new game erases your progress. Go on?",
		// 40-49
		"Select", "Change", "Buy", "Skill",
		"Welcome to the Alice demo! The first three levels are yours to play.",
		"Thank you for playing the demo! Get the full game?",
		"There is not enough storage space.", "DEMO", "Select level", "-",
		// 50-56 level 1
		"Alice follows the White Rabbit through the looking glass into a strange land.",
		"Where am I? Everything looks upside down here.",
		"The Rabbit went this way. I must hurry!",
		"A door! Maybe it leads out of this garden.",
		"Little girl, time obeys me. Let me teach you to stop it.",
		"Stop time? How?",
		"Choose the skill and press 5 on a moving thing: it will freeze.",
		// 57-58 level 2
		"The wind flower blows too hard to pass.",
		"Frozen in time, the flower lets me through.",
		// 59 level 3
		"Without the light orb this door stays shut.",
		// 60-67 level 4
		"Two worlds lie on both sides of the mirror.",
		"Step into a mirror and press 5 to cross over.",
		"Things that block one world may be gone in the other.",
		"I can send some objects to the other side too.",
		"This is the other world. Everything is reversed.",
		"The mirror spirit will teach you its power.",
		"Send an object through the mirror with the mirror skill.",
		"The mirror is empty. Its piece must be somewhere.",
		// 68-76 level 5
		"Guards! They must not see me.",
		"The mushrooms here can be moved.",
		"Use the move skill, then the arrows to push a mushroom.",
		"A mushroom can carry me up to the ledge.",
		"The keyhole is just ahead.",
		"The gate sinks and the mushrooms rise.",
		"Careful, the guard turns at the walls.",
		"I hid just in time.",
		"Now I know how to move things.",
		// 77-81 level 6
		"The stones in this wood come and go.",
		"With the disappear skill I can hide or show them.",
		"A hidden stone lets me pass; a shown one stops the rocks.",
		"The balance tips when a candle goes out.",
		"The light orb is needed to leave this wood.",
		// 82-85 level 7
		"The brambles block the path.",
		"That lever moves a button, and the button the brambles.",
		"Pull the lever with the disappear skill.",
		"The way is open.",
		// 86-88 level 8
		"These brambles move on their own.",
		"Wait for the gap, then run.",
		"The last group needs the button.",
		// 89 level 9
		"Thunder strikes here. Watch its pattern.",
		// 90-105 level 10
		"So you came at last, girl!", "The Red Queen!", "Catch me if you can!",
		"She is running away!", "Off with her head!", "My magic will stop you!",
		"Where did she send me?", "I must find my way back.", "The Queen is near.",
		"You will never reach my castle!", "I will not give up.", "Guards, seize her!",
		"I am not afraid of you.", "Then face my magic!", "The path ahead is mine.",
		"Home at last. It was all a dream...",
		// 106-118 common
		"You found a piece of the mirror.",
		"You found another piece of the mirror.",
		"You found the light orb.",
		"Something is still missing to pass this door.",
		"It is locked.",
		"The piece fits: the mirror is whole again.",
		"The mirror shines again.",
		"This mirror is broken. A piece is missing.",
		"A piece of this mirror is missing.",
		"The key turns and a gate opens.",
		"A checkpoint: if I fall, I will come back here.",
		"Be careful, that looks dangerous.",
		"You found a key.",
		// 119-131
		"The water lilies drift with the wind.",
		"Freeze the flower and the lilies stop.",
		"Once in the other world, I can come back through the same mirror.",
		"The cut-scene is over, go on.",
		"I cannot leave without the disappear skill.",
		"The light orb shines brightly.",
		"It shows the way through the thunder.",
		"Now the door will open.",
		"I still have to learn the disappear skill.",
		"The Queen casts her big magic!",
		"Her magic threw me far away.",
		"I am back on her trail.",
		"This is the end of the chase.",
	};
}
