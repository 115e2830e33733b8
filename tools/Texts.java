/**
 * The string tables of /l18n__XX, indexed as Constants names them ('|' breaks a line, '$' takes the version).
 */
class Texts {
	/**
	 * Holds exactly 132 entries, which writeLang checks before writing /l18n__en, so adding or
	 * dropping one throws IllegalStateException. An entry's position is its index, so inserting a
	 * line in the middle shifts every later index and all the text lookups after it. Every
	 * character here that is not A-Z, a-z or a space, such as digits, punctuation, '|' and '$',
	 * also makes writeFont add a glyph for it to the font sheets.
	 */
	static final String[] EN = {
		// 0-9
		"Main menu", "OK", "Cancel", "Continue", "New game", "More games", "Visit", "Help", "About", "Exit",
		// 10-19
		"Exit the game?", "Play", "About",
		"Alice|Version$A journey through the looking glass.",
		"Help",
		"Keys|4/6 or left/right: walk.|2 or up: jump.|5 or Select: talk, use doors and mirrors, use a skill.|"
			+ "Left soft key: the skill menu; up and down pick a skill, left and right a target, 5 uses it.|"
			+ "1, 3, 7, 9: time-stop, mirror, move and disappear skills.|Right soft key: pause.|"
			+ "Skills|Time-stop freezes flowers, trees, vines and spikes.|Mirror sends an object to the other world.|"
			+ "Move pushes a mushroom with the arrows.|Disappear hides or shows stones, candles, casks and levers.|"
			+ "Objects|A key opens a keyhole and its gate.|Some doors want the light orb.|"
			+ "Stand in a mirror and press 5 to cross to the other world.|Thorns, spikes, thunder and guards hurt: "
			+ "you start again at the last checkpoint.",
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
		"I am on the other side of the mirror now.",
		"A wall there may be missing here.",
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

	static final String[] FR = {
		// 0-9
		"Menu principal", "OK", "Annuler", "Continuer", "Nouvelle partie", "Plus de jeux", "Visiter", "Aide",
		"\u00c0 propos", "Quitter",
		// 10-19
		"Quitter le jeu ?", "Jouer", "\u00c0 propos",
		"Alice|Version$Un voyage de l'autre c\u00f4t\u00e9 du miroir.",
		"Aide",
		"Touches|4/6 ou gauche/droite : marcher.|2 ou haut : sauter.|5 ou S\u00e9lection : parler, passer portes "
			+ "et miroirs, utiliser un pouvoir.|Touche gauche : menu des pouvoirs ; haut et bas choisissent un pouvoir, "
			+ "gauche et droite une cible, 5 l'utilise.|1, 3, 7, 9 : arr\u00eat du temps, miroir, d\u00e9placement, "
			+ "disparition.|Touche droite : pause.|Pouvoirs|L'arr\u00eat du temps fige fleurs, arbres, lianes et pics.|"
			+ "Le miroir envoie un objet dans l'autre monde.|Le d\u00e9placement pousse un champignon avec les "
			+ "fl\u00e8ches.|La disparition cache ou montre pierres, bougies, tonneaux et leviers.|Objets|Une cl\u00e9 "
			+ "ouvre une serrure et sa grille.|Certaines portes veulent l'orbe de lumi\u00e8re.|Dans un miroir, 5 "
			+ "fait passer dans l'autre monde.|Ronces, pics, foudre et gardes blessent : on repart du dernier point "
			+ "de passage.",
		"Activer le son ?", "Oui", "Non", "Retour",
		// 20-29
		"Quitter la partie ?", "Son:Oui", "Son:Non", "Options", "Appuyez sur 5 ou S\u00e9lection", "Chargement ",
		"Pause", "Pouvoir", "Chance", "Veuillez patienter...",
		// 30-39
		"Partie termin\u00e9e", "Ceci ouvre une page web et ferme le jeu. Continuer ?", "Mode expert activ\u00e9",
		"Mode expert d\u00e9sactiv\u00e9", "Pause", "Pays des merveilles", "Miroir", "For\u00eat sombre",
		"La Reine rouge", "Une nouvelle partie efface votre progression. Continuer ?",
		// 40-49
		"Choisir", "Changer", "Acheter", "Pouvoir",
		"Bienvenue dans la d\u00e9mo d'Alice ! Les trois premiers niveaux sont \u00e0 vous.",
		"Merci d'avoir jou\u00e9 \u00e0 la d\u00e9mo ! Obtenir le jeu complet ?",
		"Il n'y a pas assez de place.", "D\u00c9MO", "Choisir le niveau", "-",
		// 50-56 niveau 1
		"Alice suit le Lapin blanc \u00e0 travers le miroir, dans un pays \u00e9trange.",
		"O\u00f9 suis-je ? Tout semble \u00e0 l'envers ici.",
		"Le Lapin est pass\u00e9 par l\u00e0. Vite !",
		"Une porte ! Elle m\u00e8ne peut-\u00eatre hors de ce jardin.",
		"Petite fille, le temps m'ob\u00e9it. Je vais t'apprendre \u00e0 l'arr\u00eater.",
		"Arr\u00eater le temps ? Comment ?",
		"Choisis le pouvoir et appuie sur 5 devant ce qui bouge : il se figera.",
		// 57-58 niveau 2
		"La fleur souffle trop fort pour passer.",
		"Fig\u00e9e dans le temps, la fleur me laisse passer.",
		// 59 niveau 3
		"Sans l'orbe de lumi\u00e8re cette porte reste close.",
		// 60-67 niveau 4
		"Deux mondes se font face de chaque c\u00f4t\u00e9 du miroir.",
		"Entre dans un miroir et appuie sur 5 pour passer.",
		"Ce qui bloque un monde peut manquer dans l'autre.",
		"Je peux aussi envoyer des objets de l'autre c\u00f4t\u00e9.",
		"Voici l'autre monde. Tout y est invers\u00e9.",
		"Me voici de l'autre c\u00f4t\u00e9 du miroir.",
		"Un mur de l\u00e0-bas peut manquer ici.",
		"Le miroir est vide. Son morceau doit \u00eatre quelque part.",
		// 68-76 niveau 5
		"Des gardes ! Ils ne doivent pas me voir.",
		"Ici, on peut d\u00e9placer les champignons.",
		"Choisis le d\u00e9placement, puis les fl\u00e8ches pour pousser un champignon.",
		"Un champignon peut me porter jusqu'au rebord.",
		"La serrure est juste devant.",
		"La grille s'abaisse et les champignons montent.",
		"Attention, le garde fait demi-tour aux murs.",
		"Cach\u00e9e juste \u00e0 temps.",
		"Je sais maintenant d\u00e9placer les choses.",
		// 77-81 niveau 6
		"Les pierres de cette for\u00eat vont et viennent.",
		"Avec la disparition je peux les cacher ou les montrer.",
		"Une pierre cach\u00e9e me laisse passer, une pierre visible arr\u00eate les rochers.",
		"La balance penche quand une bougie s'\u00e9teint.",
		"Il faut l'orbe de lumi\u00e8re pour quitter cette for\u00eat.",
		// 82-85 niveau 7
		"Les ronces bloquent le chemin.",
		"Ce levier presse un bouton, et le bouton d\u00e9place les ronces.",
		"Tire le levier avec la disparition.",
		"Le chemin est libre.",
		// 86-88 niveau 8
		"Ces ronces bougent toutes seules.",
		"Attends l'ouverture, puis cours.",
		"Le dernier groupe a besoin du bouton.",
		// 89 niveau 9
		"La foudre frappe ici. Observe son rythme.",
		// 90-105 niveau 10
		"Te voil\u00e0 enfin, fillette !", "La Reine rouge !", "Attrape-moi si tu peux !",
		"Elle s'enfuit !", "Qu'on lui coupe la t\u00eate !", "Ma magie t'arr\u00eatera !",
		"O\u00f9 m'a-t-elle envoy\u00e9e ?", "Je dois retrouver mon chemin.", "La Reine est proche.",
		"Tu n'atteindras jamais mon ch\u00e2teau !", "Je n'abandonnerai pas.", "Gardes, saisissez-la !",
		"Je n'ai pas peur de vous.", "Alors affronte ma magie !", "Le chemin devant est \u00e0 moi.",
		"Enfin chez moi. Ce n'\u00e9tait qu'un r\u00eave...",
		// 106-118 commun
		"Tu as trouv\u00e9 un morceau du miroir.",
		"Tu as trouv\u00e9 un autre morceau du miroir.",
		"Tu as trouv\u00e9 l'orbe de lumi\u00e8re.",
		"Il manque encore quelque chose pour passer cette porte.",
		"C'est ferm\u00e9 \u00e0 cl\u00e9.",
		"Le morceau s'emboite : le miroir est entier.",
		"Le miroir brille \u00e0 nouveau.",
		"Ce miroir est bris\u00e9. Il manque un morceau.",
		"Il manque un morceau \u00e0 ce miroir.",
		"La cl\u00e9 tourne et une grille s'ouvre.",
		"Un point de passage : si je tombe, je reviendrai ici.",
		"Prudence, cela semble dangereux.",
		"Tu as trouv\u00e9 une cl\u00e9.",
		// 119-131
		"Les n\u00e9nuphars d\u00e9rivent avec le vent.",
		"Fige la fleur et les n\u00e9nuphars s'arr\u00eatent.",
		"Dans l'autre monde, je peux revenir par le m\u00eame miroir.",
		"La sc\u00e8ne est finie, continue.",
		"Je ne peux pas partir sans la disparition.",
		"L'orbe de lumi\u00e8re brille fort.",
		"Il montre le chemin \u00e0 travers la foudre.",
		"Maintenant la porte va s'ouvrir.",
		"Je dois encore apprendre la disparition.",
		"La Reine lance sa grande magie !",
		"Sa magie m'a projet\u00e9e au loin.",
		"Je suis de nouveau sur sa piste.",
		"C'est la fin de la poursuite.",
	};
}
