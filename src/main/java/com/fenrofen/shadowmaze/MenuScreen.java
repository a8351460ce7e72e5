/*
 * Runs the main menu: a fading-in button table drawn over a small Box2D scene in which rows of
 * kinematic blocks fall past a static, lit player circle at the centre of the screen. The
 * constructor builds the world, light, stage, table and three dialogs, then routes input through a
 * multiplexer that offers events to the stage before this screen. Each frame render() calls
 * update(), which grows the light, spawns a row every second and culls blocks, then draw(), which
 * renders sprites, lights and the stage in that order. Pressing play sets the shared stop flag,
 * which halts spawning, speeds up the blocks and widens the light while the stage slides away
 * before PlayScreen replaces this screen.
 */
package com.fenrofen.shadowmaze;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.fenrofen.shadowmaze.GameObjects.Block;
import com.fenrofen.shadowmaze.GameObjects.Player;

import java.util.ArrayList;

public class MenuScreen implements Screen, InputProcessor {

	private boolean debug=false;
	/**
	 * Starts at 1 so that the first update() with any positive delta pushes it past 1 and a row of
	 * blocks appears on the first frame rather than a second later.
	 */
	private float timer=1;
	/**
	 * False while the menu is idle and set only by the play button, after which no more rows
	 * spawn, the player is drawn and the light grows toward 16 instead of 8.
	 */
	private boolean stop=false;
	/**
	 * Sizes here are in pixels of the 720 by 1280 layout; the physics code divides by 100 to get
	 * world units, so a radius of 25 becomes 0.25.
	 */
	private final int PLAYER_RADIUS=25;
	private final int MENU_ICON_PAD_RIGHT=60;
	/**
	 * Matches the four icon buttons in the third table row, so the rows that span it are centred
	 * over them.
	 */
	private final int COLSPAN=4;
	private final float SCROLL_SPEED=1f;
	private final float SCROLL_SPEED_DIALOG=.5f;
	/**
	 * Growth per frame, not per second, of the light distance after play; going from 8 to 16 takes
	 * about 49 frames (8 / 0.1639 is about 48.8).
	 */
	private final float LIGHT_INCREASE=.1639f;
	private final float LIGHT_INCREASE_START=.2f;
	/**
	 * Vertical block speeds in world units per second: at -3 a row moves 300 pixels a second, so
	 * one spawned at the top needs about 4.3 s to leave the bottom, while at -14 it crosses the
	 * screen in under a second.
	 */
	private final float BLOCK_START_SPEED=-3f;
	private final float BLOCK_FINISH_SPEED=-14f;


	private final GameProject game;
	private SpriteBatch batch;

	private BitmapFont font;
	private Skin skin;

	private Color[] colors;
	/**
	 * Indexes colors, and is stored back through DataManager whenever the bulb button changes it.
	 */
	private int colorSelect;

	private OrthographicCamera cam;
	private OrthographicCamera b2dcam;
	private Viewport viewport;
	private World world;
	private Box2DDebugRenderer b2dr;
	private ContactManager cm;
	private RayHandler rayHandler;

	private PointLight playerLight;

	private Player player;
	private Stage stage;
	private Table table;

	private Label.LabelStyle ls;
	private Label title;
	private Label highScore;

	private TextButton btnPlay;
	private TextButton btnAdFree;
	private TextButton btnLeaderboard;
	private TextButton btnLight;
	private TextButton btnRate;

	private ArrayList<Block> blocks;

	private Dialog exitDialog;
	private Label exitDialogTitle;
	private TextButton btnYes;
	private TextButton btnNo;
	private Dialog adsOffDialog;
	private Label adsOffDialogTitle;
	private TextButton btnAdsOff;
	private TextButton btnPurchase;
	private TextButton btnCancel;
	private Dialog adsOnDialog;
	private Label adsOnDialogTitle;
	private TextButton btnAdsOn;
	private TextButton btnPurchase1;
	private TextButton btnCancel1;

	public MenuScreen(final GameProject game){
		this.game=game;
		
		// At construction the banner is requested only when both getKeyd() and getKeyf() are
		// false.
		if(!DataManager.dm.getKeyd()){
			if(!DataManager.dm.getKeyf())
				GameProject.actionResolver.showBannerAd();
		}
		
		batch=game.getSpriteBatch();
		font=game.getFont();
		skin=game.getSkin();

		colors=game.getColors();
		colorSelect=DataManager.dm.getColorSelect();

		cam=game.getCamera();
		b2dcam=game.getb2dcam();

		// The stage shares this viewport, so all UI positions, including the 1280 used to slide
		// the table off screen, are in this 720 by 1280 space.
		viewport=new FitViewport(720,1280,cam); 

		// Zero gravity, so blocks move only by the velocity set in addObs() or by the play button.
		world=new World(new Vector2(0,0), true);
		b2dr=new Box2DDebugRenderer();
		cm=new ContactManager();
		world.setContactListener(cm);
		rayHandler=new RayHandler(world);
		// Created with a distance of 0 at (6, 4); addPlayer() attaches it to the player body, and
		// update() grows the distance each frame.
		playerLight= new PointLight(rayHandler,400,colors[colorSelect],0,6,4);
		stage=new Stage();
		table=new Table();
		table.setSize(720, 1280);

		ls=new Label.LabelStyle();
		ls.font=font;
		title=new Label("Shadow   Maze", ls);

		// Read once here, so the text changes only when a new MenuScreen is built.
		highScore=new Label("High Score: " + DataManager.dm.getHighScore(), skin);

		btnPlay=new TextButton("", skin, "play");
		btnAdFree=new TextButton("", skin, "ads");
		btnLeaderboard=new TextButton("", skin, "leaderboard");
		btnLight=new TextButton("", skin, "bulb");
		btnRate=new TextButton("", skin, "rate");

		table.add(title).colspan(COLSPAN).row();
		table.add(btnPlay).colspan(COLSPAN).padTop(220).padBottom(100).row();
		table.add(btnAdFree).padRight(MENU_ICON_PAD_RIGHT);
		table.add(btnLeaderboard).padRight(MENU_ICON_PAD_RIGHT);
		table.add(btnLight).padRight(MENU_ICON_PAD_RIGHT);
		table.add(btnRate).row();

		table.add(highScore).padTop(MENU_ICON_PAD_RIGHT).colspan(COLSPAN);

		addButtonListeners();

		stage.addActor(table);
		stage.setViewport(viewport);
		// Starts fully transparent and fades the whole stage in over two seconds.
		stage.addAction(sequence(alpha(0),fadeIn(2)));

		createDialogs();

		// The stage gets each event first, so button clicks are handled there and only what it
		// leaves unhandled reaches keyDown() and the other input methods below.
		InputMultiplexer input = new InputMultiplexer(stage,this);
		Gdx.input.setInputProcessor(input);

		blocks=new ArrayList<Block>();
		addPlayer();
	}

	/**
	 * Builds the ad and exit dialogs once; whatever opens a dialog slides the table up to y 1280
	 * first, so the buttons that close a dialog slide the table back to 0 over half a second.
	 */
	private void createDialogs(){
		exitDialog=new Dialog("",skin);
		exitDialog.setMovable(false);
		adsOffDialog=new Dialog("",skin);
		adsOffDialog.setMovable(false);
		adsOnDialog=new Dialog("",skin);
		adsOnDialog.setMovable(false);

		exitDialogTitle=new Label("Exit application?", skin);
		exitDialogTitle.setAlignment(Align.center);
		btnYes=new TextButton("Yes", skin, "dialog");
		btnNo=new TextButton("No", skin, "dialog");

		adsOffDialogTitle=new Label("Turn off ads for free or\npurchase to support us\n(1 Ad every 5 games/banner)",skin);
		adsOffDialogTitle.setAlignment(Align.center);
		adsOnDialogTitle=new Label("Turn on ads or\npurchase to support us\n(1 Ad every 5 games/banner)",skin);
		adsOnDialogTitle.setAlignment(Align.center);


		btnAdsOn=new TextButton("Ads on",skin,"dialog");
		btnPurchase=new TextButton("Purchase",skin,"dialog");
		btnCancel=new TextButton("", skin,"exit");
		btnAdsOff=new TextButton("Ads off",skin,"dialog");
		btnPurchase1=new TextButton("Purchase",skin,"dialog");
		btnCancel1=new TextButton("", skin,"exit");

		// Clearing the flag brings banner ads back, matching the constructor's check, which shows
		// the banner only while this flag is false.
		btnAdsOn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				DataManager.dm.setKeyf(false);
				adsOnDialog.hide();
				table.addAction(moveTo(0, 0,.5f));
				GameProject.actionResolver.showBannerAd();
				GameProject.actionResolver.displayMessage("Thanks for your support");
			}
		});

		btnAdsOff.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				DataManager.dm.setKeyf(true);
				adsOffDialog.hide();
				table.addAction(moveTo(0, 0,.5f));
				GameProject.actionResolver.hideBannerAd();
				GameProject.actionResolver.displayMessage("Ads can be turned back on if you wish");
			}
		});
		btnPurchase.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				adsOffDialog.hide();
				GameProject.actionResolver.purchaseAdFreeVersion();
				table.addAction(moveTo(0, 0,.5f));
			}
		});
		btnPurchase1.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				adsOnDialog.hide();
				GameProject.actionResolver.purchaseAdFreeVersion();
				table.addAction(moveTo(0, 0,.5f));
			}
		});
		btnCancel.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				adsOffDialog.hide();
				table.addAction(moveTo(0, 0,.5f));
			}
		});
		btnCancel1.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				adsOnDialog.hide();
				table.addAction(moveTo(0, 0,.5f));
			}
		});
		btnYes.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				Gdx.app.exit();
			}
		});
		btnNo.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				exitDialog.hide();
				table.addAction(moveTo(0, 0,.5f));
			}
		});
		setExitDialog();
		setAdsOff();
		setAdsOn();

	}

	/**
	 * Lays out a two-column grid in the button table: the message spans both columns, the two
	 * action buttons share a row, and the close button spans the row below.
	 */
	private void setAdsOff(){
		adsOffDialog.padTop(40).padBottom(40);
		adsOffDialog.getButtonTable().add(adsOffDialogTitle).colspan(2).padTop(20).padBottom(20).row();
		adsOffDialog.getButtonTable().add(btnAdsOff).width(180).height(100).padLeft(40).padRight(40);
		adsOffDialog.getButtonTable().add(btnPurchase).width(180).height(100).padRight(40).row();
		adsOffDialog.getButtonTable().add(btnCancel).colspan(2);
	}

	/**
	 * Same layout as setAdsOff(), with the ads-on buttons.
	 */
	private void setAdsOn(){
		adsOnDialog.padTop(40).padBottom(40);
		adsOnDialog.getButtonTable().add(adsOnDialogTitle).colspan(2).padTop(20).padBottom(20).row();
		adsOnDialog.getButtonTable().add(btnAdsOn).width(180).height(100).padLeft(40).padRight(40);
		adsOnDialog.getButtonTable().add(btnPurchase1).width(180).height(100).padRight(40).row();
		adsOnDialog.getButtonTable().add(btnCancel1).colspan(2);
	}

	/**
	 * Same grid without a close row; No sits to the left of Yes.
	 */
	private void setExitDialog(){
		exitDialog.padTop(40).padBottom(40);
		exitDialog.getButtonTable().add(exitDialogTitle).colspan(2).padTop(20).padBottom(20).row();
		exitDialog.getButtonTable().add(btnNo).width(180).height(100).padLeft(40).padRight(40);
		exitDialog.getButtonTable().add(btnYes).width(180).height(100).padRight(40).row();
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw();
	}

	/**
	 * Runs in a fixed order: grow the light, perhaps spawn a row, move the player and blocks,
	 * cull, then step the world, so culling uses positions from the previous step.
	 */
	private void update(float delta){
		timer+=delta;
		if(!stop){
			// Before play the light grows by 0.2 per frame until it reaches 8, which from its
			// start at 0 takes about 40 frames.
			if(playerLight.getDistance()<8)
				playerLight.setDistance(playerLight.getDistance()+LIGHT_INCREASE_START);

			// Spawns one row roughly each second; resetting to 0 rather than subtracting 1 drops
			// any overshoot.
			if(timer>1){
				timer=0;
				addObs();
			}
		}else{
			if(playerLight.getDistance()<16)
				playerLight.setDistance(playerLight.getDistance()+LIGHT_INCREASE);
		}
		player.update(delta);
		// Removing an item shifts the next one down to index i, so i-- makes the loop test that
		// index again instead of skipping it.
		for(int i=0;i<blocks.size();i++){
			blocks.get(i).update(delta);
			// drop blocks that have scrolled below the bottom of the screen
			if(blocks.get(i).getBody().getPosition().y*100f<0){
				world.destroyBody(blocks.get(i).getBody());
				blocks.remove(i);
				i--;
			}
		}
		// Six velocity and two position iterations per step, with the frame's delta as the time
		// step.
		world.step(delta, 6, 2);
	}

	private void draw(){

		Gdx.gl.glClearColor( 0, 0, 0, 0 );
		Gdx.gl20.glClear( GL20.GL_COLOR_BUFFER_BIT );

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// The player is drawn only after play is pressed; before that only its light shows.
		if(stop)
			player.render(batch);
		for(int i=0;i<blocks.size();i++){
			blocks.get(i).render(batch);
		}
		batch.end();
		// Lights use the Box2D camera in world units, while the batch above uses the pixel camera;
		// the stage is drawn last so the menu is not shaded by the lights.
		rayHandler.setCombinedMatrix(b2dcam);
		rayHandler.updateAndRender();
		stage.act();
		stage.draw();
	}

	/**
	 * Puts a static circle of radius 0.25 at (3.6, 6.4), which is pixel (360, 640), the centre of
	 * the layout. Its filter category 2 with mask 12 includes category 8, the one addObs() gives
	 * blocks, whose mask 2 points back at the player.
	 */
	public void addPlayer(){
		BodyDef bodyDef=new BodyDef();
		FixtureDef fixtureDef=new FixtureDef();
		CircleShape cshape=new CircleShape();
		cshape.setRadius(PLAYER_RADIUS/100f);
		bodyDef.position.set(360f/100f,640f/100f);
		bodyDef.type=BodyDef.BodyType.StaticBody;
		Body body=world.createBody(bodyDef);
		fixtureDef.shape=cshape;
		fixtureDef.density=1;
		fixtureDef.restitution=0;
		fixtureDef.friction=1;
		fixtureDef.filter.categoryBits=2;
		fixtureDef.filter.maskBits=12;
		body.createFixture(fixtureDef).setUserData("player");
		player=new Player(body);
		playerLight.attachToBody(player.getBody());
		// The shape can be released once the fixture has been created from it.
		cshape.dispose();
	}

	/**
	 * Adds one row of up to ten 72-pixel square blocks at the top edge, y 1280 pixels, each
	 * centred at 72*i+36, so i 0 sits at 36 and i 9 at 684, and together they tile the 720-pixel
	 * width.
	 */
	public void addObs(){
		BodyDef bodyDef=new BodyDef();
		PolygonShape shape=new PolygonShape();
		for(int i=0;i<10;i++){
			// leave a gap in the middle of the row
			if(i==4||i==5)
				continue;
			// Skipping i 4 and 5 leaves a 144-pixel opening from 288 to 432, centred on the player
			// at 360.
			bodyDef.position.set(((72*i)+36)/100f,1280/100f);
			bodyDef.type = BodyDef.BodyType.KinematicBody;
			bodyDef.linearVelocity.set(0,BLOCK_START_SPEED);
			Body body= world.createBody(bodyDef);
			shape.dispose();
			shape=new PolygonShape();
			shape.setAsBox((72f/2)/100f,(72f/2)/100f);
			FixtureDef fixtureDef= new FixtureDef();
			fixtureDef.shape=shape;
			fixtureDef.restitution=0;
			fixtureDef.density=1;
			fixtureDef.filter.categoryBits=8;
			fixtureDef.filter.maskBits=2;
			body.createFixture(fixtureDef).setUserData("block");
			Block tempBlock= new Block(body);
			blocks.add(tempBlock);
			// The body keeps a reference to its Block and the fixture is tagged "block", so
			// anything holding only the body or the fixture can tell what it is.
			body.setUserData(tempBlock);
		}
		shape.dispose();
	}

	private void addButtonListeners(){

		btnPlay.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				GameProject.actionResolver.hideBannerAd();
				// Only blocks already on screen get the faster speed, since stop also prevents new
				// rows from spawning.
				for(int i=0;i<blocks.size();i++){
					blocks.get(i).getBody().setLinearVelocity(0, BLOCK_FINISH_SPEED);
				}
				stop=true;
				// The screen swap runs only after the slide-out finishes, and is posted to run after
				// the frame, since draw() still draws this stage once the action ends. dispose() frees
				// this screen's world, stage and lights before the next screen is built, so nothing in
				// this screen may touch them afterwards.
				stage.addAction(sequence(moveTo(0,1280,SCROLL_SPEED),run(new Runnable(){
					public void run(){
						Gdx.app.postRunnable(new Runnable(){
							public void run(){
								dispose();
								game.setScreen(new PlayScreen(game));
							}
						});
					}
				})));
			}
		});
		btnAdFree.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				// When getKeyd() is true this ends with a message; otherwise getKeyf() picks the
				// dialog: true shows the one offering to turn ads on, false the one offering to
				// turn them off.
				if(DataManager.dm.getKeyd()){
					GameProject.actionResolver.displayMessage("Already purchased, thanks!");
				}else{
					table.addAction(moveTo(0,1280,SCROLL_SPEED_DIALOG));
					if(DataManager.dm.getKeyf()){
						adsOnDialog.show(stage);
					}	else{
						adsOffDialog.show(stage);
					}
				}
			}
		});
		btnLeaderboard.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				GameProject.actionResolver.getLeaderboardGPGS("LEADERBOARD_ID");
			}
		});
		btnLight.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				// Cycles through colors and wraps around: with three colors the index goes 0, 1,
				// 2, 0.
				if(colorSelect<colors.length-1){
					colorSelect++;
				}else{
					colorSelect=0;
				}
				// The new color applies to the light at once and is stored through DataManager.
				playerLight.setColor(colors[colorSelect]);

				DataManager.dm.setColorSelect(colorSelect);
			}
		});
		btnRate.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
			}
		});
	}


	@Override
	public void resize(int width, int height) {
		// Keeps the 720 by 1280 world fitted to the window for the stage that shares this
		// viewport.
		viewport.update(width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the stage, the world, the lights and the debug renderer; the play button's
		// runnable calls this before it builds the next screen.
		stage.dispose();
		world.dispose();
		rayHandler.dispose();
		b2dr.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// The back key slides the table away and asks whether to exit; returning false leaves the
		// key event unconsumed.
		if(keycode == Input.Keys.BACK) {
			table.addAction(moveTo(0,1280,.5f));
			exitDialog.show(stage);

		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touch and the remaining input methods only report events as unhandled; the stage ahead of
	 * this screen in the multiplexer does the actual handling.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
