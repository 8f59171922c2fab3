/*
 * Runs one level: it loads a tiled map, builds Box2D bodies for the player, coloured blocks,
 * crystals and fire towers, and then each frame reads input, steps the physics world, draws the
 * scene and switches screens when the player dies or has collected every crystal. show() must run
 * before render(), because it creates the batch, cameras, world, player, map and entity lists that
 * render() uses. The mask on the player's second fixture picks which colour of block is solid, and
 * switchBlocks() cycles it. Crystal pickups arrive through the contact handler's removal list,
 * which render() drains each frame, and the static progress field carries the collected percentage
 * to the end screen.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.UI.PauseMenuButton;
import com.dralenia.ba.entities.Crystal;
import com.dralenia.ba.entities.Fireball;
import com.dralenia.ba.entities.HUD;
import com.dralenia.ba.entities.Player;
import com.dralenia.ba.handlers.ContactHandler;
import com.dralenia.ba.handlers.InputHandler;
import com.dralenia.ba.handlers.InputProcessorHandler;
import com.dralenia.ba.handlers.Physics;
import com.dralenia.ba.resources.GameData;

/**
 * Main class to control, update and render game
 */
public class GameScreen implements Screen {

	private BlocksAdventures game;
	/**
	 * Picks the map file loaded in createMap and raises both the player's starting speed and the
	 * fireball speed.
	 */
	private int currentLevel;

	private World world;
	private Box2DDebugRenderer b2dr;
	/**
	 * Camera in world units (metres), used only for the Box2D debug drawing.
	 */
	private OrthographicCamera b2dCam;
	/**
	 * Fixed camera for the HUD, the tutorial overlay and the pause menu; it is also handed to each
	 * pause button.
	 */
	private OrthographicCamera hudCam;
	private ContactHandler cl;

	private SpriteBatch batch;
	private TextureRegion levelBackground;
	/**
	 * Follows the player in pixel units so the map and entities draw around it.
	 */
	private OrthographicCamera cam;

	private TiledMap tileMap;
	private float tileSize;
	private OrthogonalTiledMapRenderer tmr;
	private Player player;

	private Array<Crystal> crystals;
	private Array<Fireball> fireballs;

	private HUD hud;

	/**
	 * Percentage of crystals collected, 0 to 100, reset in show(); for example 3 of 8 crystals
	 * gives (3/8)*100 = 37.5, truncated to 37.
	 */
	public static int progress;

	private boolean debug = false;
	/**
	 * While true, world.step is skipped and pauseHandler draws the menu each frame.
	 */
	private boolean paused = false;
	/**
	 * Tutorial overlay flag; like paused, it stops the world from stepping until the overlay is
	 * touched away.
	 */
	private boolean help = false;
	/**
	 * Seconds since the last fireball wave; render fires a new wave and resets it once it passes
	 * 4.
	 */
	private float accum = 0;
	/**
	 * Last frame's delta, kept so pauseMenu can update its buttons with it.
	 */
	private float dt;

	private GameData data = BlocksAdventures.data;

	public GameScreen(BlocksAdventures game, int level) {
		this.game = game;
		currentLevel = level;
		BlocksAdventures.showAdMob(false);
	}

	/**
	 * Method to handle keyboard/mouse inputs separately for Desktop and mobiles
	 */
	private void handleInput() {
		// Desktop reads InputHandler indices 0, 1 and 3 for jump, switch and pause; other
		// platforms pause on index 2 and use touches for the rest.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (InputHandler.isPressed(0))
				playerJump();
			if (InputHandler.isPressed(1))
				switchBlocks();
			if (InputHandler.isPressed(3))
				pause();
		} else {
			if (Gdx.input.justTouched() && !paused) {
				// On touch devices, the right half of the screen jumps and the left half switches
				// blocks. While paused, touches belong to the pause menu.
				if (Gdx.input.getX() > Gdx.graphics.getWidth() / 2) {
					playerJump();
				} else {
					switchBlocks();
				}
			}
			if (InputHandler.isPressed(2)) {
				pause();
			}
		}
	}

	/**
	 * General method to render game
	 */
	public void render(float delta) {
		dt = delta;
		accum += delta;
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		handleInput();
		// Body positions are in metres, so they are multiplied by PPM to centre the pixel-space
		// camera on the player.
		cam.position.set(player.getPosition().x * Physics.PPM, player.getPosition().y * Physics.PPM, 0);
		cam.update();
		player.update(delta);

		// Runs after handleInput has already read this frame's presses.
		InputHandler.update();

		Gdx.graphics.setTitle("Block Adventures | FPS: " + Gdx.graphics.getFramesPerSecond());

		batch.begin();
		// Drawn first so the map tiles cover it; it uses whatever projection the batch was last
		// given.
		batch.draw(levelBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();
		tmr.setView(cam);
		tmr.render();

		// From here the player, crystals and fireballs draw in the same pixel space as the map.
		batch.setProjectionMatrix(cam.combined);
		player.render(batch);

		// The player must always move right; a horizontal speed of zero or less ends the run, and
		// the early return keeps the world from being used after the screen has changed.
		if (player.getBody().getLinearVelocity().x <= 0) {
			death();
			return;
		}
		// Caps upward speed at 3 m/s so a jump cannot carry the player higher than that allows.
		if (player.getBody().getLinearVelocity().y > 3) {
			player.getBody().setLinearVelocity(new Vector2(player.getBody().getLinearVelocity().x, 3));
		}

		for (int i = 0; i < crystals.size; i++) {
			crystals.get(i).render(batch);
		}

		if (debug) {
			b2dr.render(world, b2dCam.combined);
		}

		// Uses 6 velocity and 2 position iterations; skipping the step freezes all bodies while
		// paused or while the tutorial is shown.
		if (!paused && !help) {
			world.step(delta, 6, 2);
		}
		// Falling below y = 0, the bottom of the map, also counts as death.
		if (player.getBody().getPosition().y < 0) {
			death();
			return;
		}

		// Bodies queued by the contact handler are destroyed here, after world.step, because Box2D
		// does not allow destroying bodies while it is stepping; each one is expected to carry a
		// Crystal as user data.
		Array<Body> bodiesToRemove = cl.getBodiesToRemove();
		for (int i = 0; i < bodiesToRemove.size; i++) {
			Body b = bodiesToRemove.get(i);
			crystals.removeValue((Crystal) b.getUserData(), true);
			world.destroyBody(b);
			player.collectCrystal();
			progress = (int) (((float) player.getNumCrystals() / player.getTotalCrystals()) * 100);
			BlocksAdventures.res.getSound("crystal").play();
		}

		// Reaching the total ends the stage with the current progress.
		if (player.getNumCrystals() == player.getTotalCrystals()) {
			game.setScreen(new EndStage(game, currentLevel, progress));
			return;
		}

		for (int i = 0; i < crystals.size; i++) {
			crystals.get(i).update(delta);
		}

		// Fireballs leave the list once past the map's width property, below y = 0 or stopped
		// horizontally; i-- compensates for removeIndex shifting later elements left.
		for (int i = 0; i < fireballs.size; i++) {
			fireballs.get(i).render(batch);
			fireballs.get(i).getBody().setUserData("fireball");
			if (fireballs.get(i).getPosition().x < 0
					|| fireballs.get(i).getPosition().x > Float
							.parseFloat(tileMap.getProperties().get("width").toString())
					|| fireballs.get(i).getPosition().y < 0 || fireballs.get(i).getBody().getLinearVelocity().x == 0) {
				world.destroyBody(fireballs.get(i).getBody());
				fireballs.removeIndex(i);
				i--;
			}
		}

		// Every four seconds each tower cell launches another fireball, and each call also adds a
		// fresh static body for every tower cell.
		if (accum > 4) {
			createFireTowers();
			accum = 0;
		}

		// Switches to the fixed HUD camera so the HUD and overlays stay in screen space.
		batch.setProjectionMatrix(hudCam.combined);
		hud.render(batch);
		pauseHandler();
		tutorial();
		bodiesToRemove.clear();
	}

	public void resize(int width, int height) {
	}

	/**
	 * Create and initialize OrthographicCamera objects Move "camera" to new
	 * position Create World and its required objects Initialize player, game
	 * map, crystal and fire tower positions
	 * 
	 * @see GameScreen#createPlayer()
	 * @see GameScreen#createMap()
	 * @see GameScreen#createCrystals()
	 * @see GameScreen#createFireTowers()
	 */
	public void show() {

		// Order matters: the world must exist before createPlayer, the player before
		// createCrystals (which raises its total) and the map before the crystal and tower layers
		// are read.
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(new InputProcessorHandler());

		b2dCam = new OrthographicCamera();
		// Viewport is the screen size in metres, so the debug outlines line up with the pixel
		// camera.
		b2dCam.setToOrtho(false, Gdx.graphics.getWidth() / Physics.PPM, Gdx.graphics.getHeight() / Physics.PPM);
		b2dCam.position.set(0, 0, 0);
		// Zoom of 320/height makes the view 320/PPM metres tall on any screen; for a
		// 640-pixel-high screen the zoom is 0.5.
		b2dCam.zoom = 16.0f * 20.0f / Gdx.graphics.getHeight();
		batch.setProjectionMatrix(b2dCam.combined);
		cam = new OrthographicCamera();
		cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Same zoom as the debug camera, so the main camera always shows 320 pixel units
		// vertically.
		cam.zoom = 16.0f * 20.0f / Gdx.graphics.getHeight();
		cam.position.set(0, 0, 0);
		hudCam = new OrthographicCamera();
		hudCam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Half the main zoom, so the HUD camera shows 160 units vertically.
		hudCam.zoom = 8.0f * 20.0f / Gdx.graphics.getHeight();
		hudCam.position.set(0, 0, 0);

		// Gravity of -7 m/s² downward; bodies are allowed to sleep.
		world = new World(new Vector2(0, -7f), true);
		world.setContactListener(cl = new ContactHandler());

		b2dr = new Box2DDebugRenderer();

		// progress is static, so it is reset on every show(), including a restart through
		// setScreen(this).
		progress = 0;
		paused = false;

		createPlayer();
		// The tutorial shows until GameData reports loaded, which tutorial() sets once the overlay
		// is touched.
		if (GameData.isGameLoaded()) {
			help = false;
		} else {
			help = true;
		}

		createMap();
		createCrystals();
		// Created once per show(), before the towers layer is read, so fireballs is never null
		// even when the map has no "towers" layer, and each refill adds to the same list.
		fireballs = new Array<Fireball>();
		createFireTowers();

		hud = new HUD(player);

		// Uses the 320x240 region at the texture's top-left corner, stretched to the full screen
		// in render.
		levelBackground = new TextureRegion(BlocksAdventures.res.getTexture("bgs"), 0, 0, 320, 240);

	}

	/**
	 * Method to create the player object
	 */
	private void createPlayer() {

		BodyDef bdef = new BodyDef();
		bdef.type = BodyDef.BodyType.DynamicBody;
		// Starts at (0.3, 0.5) metres, near the map's left edge.
		bdef.position.set(0.3f, 0.5f);
		bdef.fixedRotation = true;
		// Each level of ability 0 lowers speed by 0.05; level 2 gives 2*5/100 = 0.1.
		float speedDown = GameData.abilities[0] * 5 / 100.0f;
		System.out.println("Speed decreased by " + speedDown);
		// For level 4 with ability level 2 this is 4/20 + 1 - 0.1 = 1.1 m/s to the right; the
		// result must stay above zero or render ends the run on the first frame.
		bdef.linearVelocity.set(currentLevel / 20f + 1.0f - speedDown, 0f);
		Body body = world.createBody(bdef);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.065f, 0.065f);
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.density = 1f;
		// Zero friction keeps the horizontal speed from bleeding away on block surfaces, which
		// render would treat as death.
		fdef.friction = 0;
		fdef.filter.categoryBits = Physics.BIT_PLAYER;
		fdef.filter.maskBits = 100;
		body.createFixture(fdef);
		shape.dispose();

		// Foot sensor used to detect standing on a block
		PolygonShape shape1 = new PolygonShape();
		shape1.setAsBox(0.065f, 0.01f, new Vector2(0, -0.065f), 0.0f);
		fdef.shape = shape1;
		// As a sensor it reports contacts without a collision response; starting on BIT_RED makes
		// red the first active colour for switchBlocks.
		fdef.isSensor = true;
		fdef.filter.categoryBits = Physics.BIT_PLAYER;
		fdef.filter.maskBits = Physics.BIT_RED;

		body.createFixture(fdef).setUserData("foot");
		shape1.dispose();

		player = new Player(body);
		body.setUserData(player);

		// Set after the fixtures because adding a fixture with density recomputes the mass; a mass
		// of 1 makes the jump force in playerJump map straight to acceleration.
		MassData md = body.getMassData();
		md.mass = 1.0f;
		body.setMassData(md);
	}

	public void setLevel(int level) {
		this.currentLevel = level;
	}

	/**
	 * Method to load and render map from file
	 */
	private void createMap() {

		// Level 3 loads "maps/level3.tmx".
		tileMap = new TmxMapLoader().load("maps/level" + currentLevel + ".tmx");
		tmr = new OrthogonalTiledMapRenderer(tileMap);

		tileSize = Float.parseFloat(tileMap.getProperties().get("tilewidth").toString());

		// Each of the red, green and blue tile layers is required here, since createLayer reads
		// the layer directly.
		createLayer((TiledMapTileLayer) (tileMap.getLayers().get("red")), Physics.BIT_RED);
		createLayer((TiledMapTileLayer) (tileMap.getLayers().get("green")), Physics.BIT_GREEN);
		createLayer((TiledMapTileLayer) (tileMap.getLayers().get("blue")), Physics.BIT_BLUE);

	}

	/**
	 * Create a static block body for each tile of the layer
	 * 
	 * @param layer tile layer to read the blocks from
	 * @param bit collision category of the blocks
	 */
	private void createLayer(TiledMapTileLayer layer, short bit) {

		// Tile width in pixels; all positions below are divided by PPM to get metres.
		float ts = layer.getTileWidth();

		for (int row = 0; row < layer.getHeight(); row++) {
			for (int col = 0; col < layer.getWidth(); col++) {
				TiledMapTileLayer.Cell cell = layer.getCell(col, row);
				if (cell == null)
					continue;
				if (cell.getTile() == null)
					continue;

				BodyDef bdef = new BodyDef();
				bdef.type = BodyDef.BodyType.StaticBody;
				// Places the body at the tile centre, so column 2 sits at 2.5 tile widths from the
				// origin.
				bdef.position.set((col + 0.5f) * ts / Physics.PPM, (row + 0.5f) * ts / Physics.PPM);

				// The three vertices run bottom-left, top-left, top-right, so each tile has only
				// its left and top edges.
				ChainShape cs = new ChainShape();
				Vector2[] v = new Vector2[3];
				v[0] = new Vector2(-ts / 2 / Physics.PPM, -ts / 2 / Physics.PPM);
				v[1] = new Vector2(-ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);
				v[2] = new Vector2(ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);
				cs.createChain(v);

				FixtureDef fd = new FixtureDef();
				fd.friction = 0.0f;
				fd.shape = cs;
				fd.filter.categoryBits = bit;
				fd.filter.maskBits = 66;

				Body block = world.createBody(bdef);
				block.createFixture(fd);
				// Tagged "block" so contacts can tell tiles apart from other bodies.
				block.setUserData("block");

				cs.dispose();
			}
		}
	}

	/**
	 * Method to place crystals at their positions marked in the layer
	 */
	private void createCrystals() {
		crystals = new Array<Crystal>();
		// Any exception, such as a missing "crystals" layer, is caught and printed with the layer
		// count, leaving whatever crystals were already added.
		try {
			MapLayer layer = tileMap.getLayers().get("crystals");

			BodyDef bdef = new BodyDef();
			FixtureDef fdef = new FixtureDef();

			for (MapObject mo : layer.getObjects()) {
				bdef.type = BodyDef.BodyType.StaticBody;

				// Object coordinates are in pixels and are converted to metres.
				float x = (Float.parseFloat(mo.getProperties().get("x").toString())) / Physics.PPM;
				float y = (Float.parseFloat(mo.getProperties().get("y").toString())) / Physics.PPM;

				bdef.position.set(new Vector2(x, y));

				CircleShape cshape = new CircleShape();
				// An 8-pixel radius in metres.
				cshape.setRadius(8 / Physics.PPM);

				fdef.shape = cshape;
				// A sensor, so the player passes through and the contact handler queues the body
				// for removal.
				fdef.isSensor = true;
				fdef.filter.categoryBits = Physics.BIT_CRYSTAL;
				fdef.filter.maskBits = Physics.BIT_PLAYER;

				Body body = world.createBody(bdef);
				body.createFixture(fdef).setUserData("crystal");

				Crystal c = new Crystal(body);
				body.setUserData(c);

				crystals.add(c);
				cshape.dispose();
				// Each crystal placed raises the total that progress and the end-of-stage check
				// divide by.
				player.setTotalCrystals(player.getTotalCrystals() + 1);
			}

		} catch (Exception ex) {
			System.out.println(ex.toString() + ", " + tileMap.getLayers().getCount());
		}
	}

	/**
	 * Method to place fire towers and launch fireballs at their positions marked
	 * in the layer
	 */
	private void createFireTowers() {
		try {
			// If the "towers" layer is missing, the exception is caught below and no fireballs are
			// launched.
			TiledMapTileLayer layer = (TiledMapTileLayer) (tileMap.getLayers().get("towers"));

			BodyDef bdef = new BodyDef();
			FixtureDef fdef = new FixtureDef();

			float ts = layer.getTileWidth();

			for (int row = 0; row < layer.getHeight(); row++) {
				for (int col = 0; col < layer.getWidth(); col++) {
					TiledMapTileLayer.Cell cell = layer.getCell(col, row);
					if (cell == null)
						continue;
					if (cell.getTile() == null)
						continue;

					bdef = new BodyDef();
					bdef.type = BodyDef.BodyType.StaticBody;
					bdef.position.set((col + 0.5f) * ts / Physics.PPM, (row + 0.5f) * ts / Physics.PPM);

					ChainShape cs = new ChainShape();
					Vector2[] v = new Vector2[3];
					v[0] = new Vector2(-ts / 2 / Physics.PPM, -ts / 2 / Physics.PPM);
					v[1] = new Vector2(-ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);
					v[2] = new Vector2(ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);
					cs.createChain(v);

					// This FixtureDef is shared by every tower body and keeps its default
					// collision filter.
					fdef.friction = 0.0f;
					fdef.shape = cs;

					Body body = world.createBody(bdef);
					body.createFixture(fdef);

					BodyDef fbdef = new BodyDef();
					fbdef.type = BodyDef.BodyType.DynamicBody;
					fbdef.position.set((col + 0.5f) * ts / Physics.PPM, (row + 0.5f) * ts / Physics.PPM);
					fbdef.fixedRotation = true;
					// Moves left at 1 + level/10 m/s; level 5 gives -1.5 m/s.
					fbdef.linearVelocity.set(-(1f + (float) currentLevel / 10), 0.0f);
					Body fbody = world.createBody(fbdef);
					// Zero gravity scale keeps the fireball flying level.
					fbody.setGravityScale(0.0f);
					fbody.setUserData("fireball");

					PolygonShape shape = new PolygonShape();
					shape.setAsBox(0.065f, 0.065f);
					FixtureDef ffdef = new FixtureDef();
					ffdef.shape = shape;
					ffdef.friction = 0;
					ffdef.filter.categoryBits = Physics.BIT_FIREBALL;

					// With ability 3 upgraded fireballs no longer collide with the player
					if (GameData.getAbilityLevel(3) == 0) {
						ffdef.filter.maskBits = 30;
					} else {
						ffdef.filter.maskBits = 28;
					}

					fbody.createFixture(ffdef);

					// A fresh MassData leaves the centre and inertia at zero; rotation is fixed
					// anyway.
					MassData md = new MassData();
					md.mass = 1000.0f;
					fbody.setMassData(md);
					shape.dispose();

					Fireball fb = new Fireball(fbody);
					fireballs.add(fb);

					cs.dispose();
				}
			}

		} catch (Exception ex) {
			System.out.println(ex.toString() + ", " + tileMap.getLayers().getCount());
		}
	}

	/**
	 * Method to change currently active blocks Changes player's fixtures and their
	 * masks
	 * 
	 * @see GameScreen#createPlayer()
	 * @see GameScreen#createFireTowers()
	 */
	private void switchBlocks() {

		// Index 1 is the foot sensor, created second in createPlayer; red goes to green, green to
		// blue and blue back to red, and any other mask is left as is.
		Filter filter = player.getBody().getFixtureList().get(1).getFilterData();
		short bits = filter.maskBits;
		if (bits == Physics.BIT_RED) {
			bits = Physics.BIT_GREEN;
		} else if (bits == Physics.BIT_GREEN) {
			bits = Physics.BIT_BLUE;
		} else if (bits == Physics.BIT_BLUE) {
			bits = Physics.BIT_RED;
		}
		filter.maskBits = bits;

		player.getBody().getFixtureList().get(1).setFilterData(filter);

		// The body fixture gets the same colour plus the crystal and fireball bits, so it is solid
		// against only the active colour.
		bits = (short) (bits | Physics.BIT_CRYSTAL | Physics.BIT_FIREBALL);
		filter.maskBits = bits;

		player.getBody().getFixtureList().get(0).setFilterData(filter);

		BlocksAdventures.res.getSound("changeBlock").play();
	}

	/**
	 * Method to move player up by applying an upward force when on the ground
	 */
	private void playerJump() {
		// Only a grounded player jumps, though the sound plays either way.
		if (cl.isPlayerOnGround()) {
			// Clearing vertical speed and damping makes each jump start from rest, so jump height
			// does not depend on prior motion.
			player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, 0);
			player.getBody().setLinearDamping(0);
			// With a body mass of 1, ability level 2 gives a force of 210 for one step.
			player.getBody().applyForceToCenter(0, 200 + GameData.getAbilityLevel(2) * 5f, true);
		}
		BlocksAdventures.res.getSound("jump").play();
	}

	/**
	 * Calls dispose when the screen is hidden
	 * 
	 * @see GameScreen#dispose()
	 */
	public void hide() {
		// Screens are disposed on hide, so setScreen(this) tears everything down and show() then
		// rebuilds the level from scratch.
		dispose();
	}

	/**
	 * Method to handle actions to pause the game
	 * 
	 * @see GameScreen#pauseHandler()
	 */
	public void pause() {
		paused = true;
	}

	/**
	 * Method to render pause menu give user ability to Unpause, Restart or Exit
	 * 
	 * @see GameScreen#pause()
	 */
	private void pauseHandler() {
		if (paused) {
			if (pauseMenu()) {
				resume();
			}
		}
	}

	private void tutorial() {
		if (help) {
			// Drawn with the HUD projection, which render sets before calling this; a touch
			// anywhere dismisses it.
			Texture transparent = BlocksAdventures.res.getTexture("transparent");
			batch.begin();
			Color color = batch.getColor();
			// getColor() returns a copy of the batch colour, so the alpha takes effect through
			// setColor.
			color.a = 1f;
			batch.setColor(color);
			batch.draw(transparent, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			batch.end();
			if (Gdx.input.justTouched()) {
				// Recorded in GameData so the tutorial is skipped on later shows.
				GameData.loaded = true;
				help = false;
			}
		}
	}

	private boolean pauseMenu() {
		batch.begin();
		// Integer division: getWidth()/2 truncates before it becomes a float.
		float centerX = Gdx.graphics.getWidth() / 2;
		float centerY = Gdx.graphics.getHeight() / 2;
		float width = Gdx.graphics.getWidth() / 1.5f;
		float height = Gdx.graphics.getHeight() / 2;
		batch.draw(BlocksAdventures.res.getTexture("pause"), centerX - width / 2, centerY - height / 2, width, height);
		batch.end();
		// The buttons are rebuilt every frame while paused.
		int buttonsAmount = 3;
		PauseMenuButton[] buttons = new PauseMenuButton[buttonsAmount];
		TextureRegion[] textures = new TextureRegion[buttonsAmount];
		textures[0] = new TextureRegion(BlocksAdventures.res.getTexture("play"));
		textures[1] = new TextureRegion(BlocksAdventures.res.getTexture("restart"));
		textures[2] = new TextureRegion(BlocksAdventures.res.getTexture("exit"));
		TextureRegion reg = new TextureRegion(BlocksAdventures.res.getTexture("button"));
		for (int i = 0; i < buttonsAmount; i++) {
			// On a 1280-pixel-wide screen btnWidth is 128 and posXpause is 40, so the icons start
			// at x = 504, 672 and 840; (i - 1) spreads them by -1, 0 and +1 spacings.
			float btnWidth = Gdx.graphics.getWidth() / 10;
			float posXpause = Gdx.graphics.getWidth() / 32;
			batch.begin();
			batch.draw(reg,
					(centerX - buttonsAmount * (btnWidth / 4) * 1.2f) + i * btnWidth - btnWidth / 2
							+ ((i - 1) * posXpause),
					centerY - (btnWidth * 1.2f) / 2 - btnWidth / 2, btnWidth * 1.2f, btnWidth * 1.2f);
			batch.end();
			buttons[i] = new PauseMenuButton(textures[i],
					(centerX - buttonsAmount * (btnWidth / 4)) + i * btnWidth + ((i - 1) * posXpause),
					centerY - btnWidth / 2, hudCam, btnWidth * 0.7f);
		}
		for (int i = 0; i < buttonsAmount; i++) {
			buttons[i].update(dt);
			buttons[i].render(batch);
		}
		// Clicks are checked only on frames with a new touch, so holding a finger down does not
		// repeat the action.
		if (Gdx.input.justTouched()) {
			if (buttons[0].isClicked()) {
				resume();
			}
			if (buttons[1].isClicked()) {
				// Restarts the level: Game.setScreen calls hide (which disposes) and then show on
				// the same screen.
				game.setScreen(this);
			}
			if (buttons[2].isClicked()) {
				// Leaves the level for the level selection screen.
				game.setScreen(new LevelChange(game));
			}
		}
		return false;
	}

	/**
	 * Method to set paused flag to false to resume the game
	 * 
	 * @see GameScreen#pauseHandler()
	 */
	public void resume() {
		paused = false;
	}

	/**
	 * Method to handle player death: plays the hit sound and shows the stage end
	 * screen
	 */
	private void death() {
		// Both paths play the hit sound and end the stage with the current progress.
		if (progress >= 50) {
			BlocksAdventures.res.getSound("hit").play();
			game.setScreen(new EndStage(game, currentLevel, progress));
		} else {
			BlocksAdventures.res.getSound("hit").play();
			game.setScreen(new EndStage(game, currentLevel, progress));
		}
	}

	/**
	 * Releases the batch, the world with all its bodies, the debug renderer, the map renderer and
	 * the map, all created in show().
	 */
	public void dispose() {
		batch.dispose();
		world.dispose();
		b2dr.dispose();
		tmr.dispose();
		tileMap.dispose();
	}

	/**
	 * Method to restart current level from the beginning
	 */
	public void restart() {
		// Same route as the restart button: hide disposes and show rebuilds the level.
		game.setScreen(this);
	}

}
