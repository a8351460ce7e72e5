/*
 * Runs one round of a dodge game in a zero-gravity Box2D world with a circular player body, four
 * static edge walls and waves of kinematic square blocks that cross a 720x1280 pixel area, at 100
 * pixels per metre. Each frame, render calls update and then draw. update polls the contact
 * listener for a player-block touch, adds elapsed seconds to the score, spawns and culls blocks
 * and steps the world. draw renders sprites, then the light attached to the player, then the
 * scene2d stage. The pause, resume, menu and retry buttons and the BACK key move between the
 * shared flags pause, playerPause and gameover, and both tables reuse the same labels and buttons.
 */
package com.fenrofen.shadowmaze;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenrofen.shadowmaze.GameObjects.Block;
import com.fenrofen.shadowmaze.GameObjects.Player;

import java.util.ArrayList;
import java.util.Random;

/**
 * Retry builds a fresh instance instead of resetting this one, so all round state lives in fields
 * set up by the constructor.
 */
public class PlayScreen implements Screen, InputProcessor {

    private boolean debug = false;

    /**
     * pause stops update entirely, while playerPause only hides the player sprite in draw; resume
     * clears playerPause at once but clears pause only after its one-second table animation ends.
     */
    private boolean pause;
    private boolean playerPause;
    /**
     * Never cleared on this instance; once true, update only dims the light.
     */
    private boolean gameover;

    /**
     * Seconds survived, shown and stored truncated to int, so 12.7 shows as 12.
     */
    private float score;

    /**
     * Seconds since the last spawn; starting at -1 with the default direction 0 and its 1 s
     * threshold puts the first row at about 2 s.
     */
    private float timer = -1;
    /**
     * Seconds since the spawn direction last changed.
     */
    private float switchTimer;
    /**
     * Light reach in metres, passed as the PointLight distance.
     */
    private final float MAX_LIGHT = 16;
    /**
     * Radii are pixels, divided by 100 for metres: the player radius is 0.25 m and a block is a
     * 0.72 m square.
     */
    private final int PLAYER_RADIUS = 25;
    private final int BLOCK_RADIUS = 36;
    private final int BLOCK_NUM_WIDTH = 10;
    private final int BLOCK_NUM_HEIGHT = 18;
    /**
     * Metres per second; this sign moves blocks down or left, and the negated value moves them up
     * or right.
     */
    private float BLOCK_SPEED = -3;
    /**
     * 0 and 1 are vertical waves, 2 and 3 horizontal; starts at 0.
     */
    private int direction;
    private final int MENU_ICON_PAD_RIGHT = 60;
    private final int COLSPAN = 2;

    private final GameProject game;
    private SpriteBatch batch;
    private BitmapFont font;
    private BitmapFont fontLarge;
    private Color[] colors;
    private Skin skin;
    private OrthographicCamera cam;
    private OrthographicCamera b2dcam;

    private World world;
    private Box2DDebugRenderer b2dr;
    private ContactManager cm;

    private RayHandler rayHandler;

    private PointLight playerLight;

    private Stage stage;
    private Table table;
    private Table gameOverTable;

    private TextButton.TextButtonStyle tbs;
    private Label.LabelStyle ls;
    private Label.LabelStyle ls1;

    private TextButton scoreLabel;
    private TextButton retry;
    private TextButton menu;
    private TextButton control;
    private TextButton btnPause;
    private TextButton btnResume;
    private Label finalScoreResult;
    private Label mainTitle;
    private Label highScore;

    private Player player;

    private Random random;
    private ArrayList<Block> blocks;

    /**
     * Static, so the count carries across retries and menu trips; it drops back to 0 only when a
     * round is left while it equals 5.
     */
    public static int AD_COUNT = 0;  //keeps track of how many times board is loaded

    public PlayScreen(GameProject game) {
        this.game = game;
        // Counts only when both DataManager flags are false; at exactly 5 the user is warned and
        // showOrLoadInterstital(0) runs, and the call with 1 follows when the round is left.
        if (!DataManager.dm.getKeyd() && !DataManager.dm.getKeyf()) {
            AD_COUNT++;
            if (AD_COUNT==5){    //only loads an ad every 5 times the board is loaded
                GameProject.actionResolver.displayMessage("An ad will appear after this game");
                GameProject.actionResolver.showOrLoadInterstital(0);
            }
        }

        batch = game.getSpriteBatch();
        font = game.getFont();
        fontLarge = game.getFontLarge();
        colors = game.getColors();
        skin = game.getSkin();
        cam = game.getCamera();
        b2dcam = game.getb2dcam();

        // With zero gravity, bodies move only by their set velocities; true lets resting bodies
        // sleep.
        world = new World(new Vector2(0, 0), true);
        b2dr = new Box2DDebugRenderer();
        cm = new ContactManager();
        // update reads getTouchBlock from this listener on each unpaused frame to decide game
        // over.
        world.setContactListener(cm);

        // rayhandler stuff
        rayHandler = new RayHandler(world);
        // 400 rays in the chosen colour with reach MAX_LIGHT; the start point (6, 4) is replaced
        // once addPlayer attaches the light to the player body.
        playerLight = new PointLight(rayHandler, 400, colors[DataManager.dm.getColorSelect()], MAX_LIGHT, 6, 4);

        stage = new Stage();
        table = new Table();
        // Both tables are sized to the 720x1280 pixel area used for every position in this screen.
        table.setSize(720, 1280);
        gameOverTable = new Table();
        gameOverTable.setSize(720, 1280);

        addUIComponents();
        addButtonListeners();

        if (debug) {
            gameOverTable.debug();
            table.debug();
        }

        // Row one holds the score and the pause button; row two holds the control hint across both
        // columns, and its bottom padding pushes the rows upward.
        table.add(scoreLabel).width(200).padLeft(260).padRight(144).colspan(1).padBottom(200);
        table.add(btnPause).padBottom(200).padRight(20).colspan(1).row();
        table.add(control).colspan(COLSPAN).padBottom(800);

        // add fade in
        table.addAction(sequence(alpha(0), fadeIn(0.6f)));
        // The hint shows for 2 s, then fades out while keeping its place in the layout.
        control.addAction(sequence(delay(2), fadeOut(0.6f)));

        stage.addActor(table);
        stage.getViewport().setCamera(cam);

        // The stage sees each event first, and this screen gets what the stage leaves, which is
        // how BACK reaches keyDown.
        InputMultiplexer input = new InputMultiplexer(stage, this);
        Gdx.input.setInputProcessor(input);

        random = new Random();
        blocks = new ArrayList<Block>();

        addSides();
        // update and draw use player with no null check, so addPlayer must run before the first
        // render.
        addPlayer();
    }

    public void render(float delta) {
        update(delta);
        draw();
    }

    /**
     * Game over comes from contacts found during the previous frame's world.step.
     */
    private void update(float delta) {
        // Check for gameover
        if (!gameover) {
            if (!pause) {
                gameover = cm.getTouchBlock();

                // Do game over stuff
                if (gameover) {
                    setGameOverTable();
                    // Compares truncated scores, so 41.9 does not beat a stored 41.
                    if ((int) this.score > DataManager.dm.getHighScore()) {
                        DataManager.dm.setHighScore((int) this.score);
                        mainTitle.setText("High   Score");
                        // Only a new high score is sent to the leaderboard.
                        GameProject.actionResolver.submitScoreGPGS("LEADERBOARD_ID", (int) score);
                    } else {
                        mainTitle.setText("Score");
                    }
                    highScore.setText("Current High Score: " + DataManager.dm.getHighScore());
                    finalScoreResult.setText("" + (int) this.score);
                    stage.addActor(gameOverTable);
                    // Slides the results in from y 800 to 0 over 0.4 s, and table.clear removes
                    // the HUD beneath them.
                    gameOverTable.addAction(
                            sequence(moveTo(0, 800), moveTo(0, 0, 0.4f)));
                    table.clear();
                }

                // increment score
                score += delta;
                scoreLabel.setText("" + (int) this.score);

                spawnObjects(delta);

                player.update(delta);

                // After a removal, i-- makes the next pass visit the element that shifted into
                // slot i, so none is skipped.
                for (int i = 0; i < blocks.size(); i++) {
                    blocks.get(i).update(delta);
                    // turn metres into pixels
                    float tempY = blocks.get(i).getBody().getPosition().y * 100;
                    float tempX = blocks.get(i).getBody().getPosition().x * 100;
                    // Remove offscreen blocks
                    if (tempX < -BLOCK_RADIUS || tempX > 720 + BLOCK_RADIUS || tempY < -BLOCK_RADIUS
                            || tempY > 1280 + BLOCK_RADIUS) {
                        // The body is destroyed before its Block leaves the list, so no world body
                        // outlives its entry.
                        world.destroyBody(blocks.get(i).getBody());
                        blocks.remove(i);
                        i--;
                    }
                }

                // Stepped after culling, so destroyed bodies take no part; 6 velocity and 2
                // position iterations.
                world.step(delta, 6, 2);
            }
        } else {
            // fade light down
            if (playerLight.getDistance() > 0)
                playerLight.setDistance(playerLight.getDistance() - 0.6f);
        }
    }

    /**
     * Order matters: sprites first, lights drawn over them, and the stage last so the UI is not
     * darkened.
     */
    private void draw() {
        // Clear the screen
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(cam.combined);
        batch.begin();

        // Hidden while the pause menu shows; blocks are still drawn.
        if (!playerPause) {
            player.render(batch);
        }

        for (int i = 0; i < blocks.size(); i++) {
            blocks.get(i).render(batch);
        }

        batch.end();

        // Lights use the Box2D camera because their positions come from bodies in metres, while
        // the batch uses the pixel camera.
        rayHandler.setCombinedMatrix(b2dcam);
        rayHandler.updateAndRender();

        stage.act();
        stage.draw();
        if (debug) {
            b2dr.render(world, b2dcam.combined);
        }

    }

    /**
     * Places the dynamic circle at the centre of the area: (3.6, 6.4) m, which is (360, 640) px.
     */
    public void addPlayer(){

        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef ();
        CircleShape cshape = new CircleShape();
        cshape.setRadius(PLAYER_RADIUS / 100f); // metres

        bodyDef.position.set(3.6f, 6.4f);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        Body body = world.createBody(bodyDef);

        fixtureDef.shape = cshape;
        fixtureDef.density = 1f;
        fixtureDef.restitution = 0f;
        fixtureDef.friction = 1f;
        // Category 2 with mask 12 (4 | 8) lets the player hit both walls (4) and blocks (8).
        fixtureDef.filter.categoryBits = 2;
        fixtureDef.filter.maskBits = 12;
        body.createFixture(fixtureDef).setUserData("player");

        player = new Player(body);

        // From here on the light follows the body.
        playerLight.attachToBody(player.getBody());

        // Box2D copies the shape into the fixture, so it can be freed right away.
        cshape.dispose();

    }

    /**
     * Called once per unpaused frame with the frame time.
     */
    private void spawnObjects(float delta) {
        timer += delta;
        // switch spawn direction every 10 seconds
        switchTimer += delta;
        // The reset value depends on the old direction: leaving a vertical wave sets -2 and a
        // horizontal one -1.5. For example, vertical to horizontal waits while timer climbs from
        // -2 past 1.5, about 3.5 s.
        if (switchTimer > 10f) {
            switchTimer = 0f;
            if (direction != 0 && direction != 1) {
                timer = -1.5f;
            } else {
                timer = -2f;
            }
            // The new direction may repeat the old one.
            direction = random.nextInt(4);
        }

        // Vertical rows come every 1 s and horizontal columns every 1.5 s; 0 enters from the top
        // moving down, 1 from the bottom moving up.
        if (direction == 0) {
            if (timer > 1) {
                timer = 0;
                // SPAWN
                addObs(1);
            }
        }

        if (direction == 1) {
            if (timer > 1) {
                timer = 0;
                // SPAWN
                addObs(0);
            }
        }

        // 2 enters from the left moving right, 3 from the right moving left.
        if (direction == 2) {
            if (timer > 1.5) {
                timer = 0;
                // SPAWN
                addSideObs(1);

            }
        }

        if (direction == 3) {
            if (timer > 1.5 ) {
                timer = 0;
                // SPAWN
                addSideObs(0);

            }
        }

    }

    /**
     * Builds one row of 8 kinematic blocks with a two-column gap; direction 1 starts it above the
     * top moving down, and any other value starts it below the bottom moving up.
     */
    public void addObs(int direction) {


        BodyDef bodyDef = new BodyDef();
        PolygonShape shape = new PolygonShape();

        // The range 0..8 keeps gap + 1 at most 9, so the gap always lies inside the row.
        int gap = random.nextInt(BLOCK_NUM_WIDTH - 1);
        for (int i = 0; i < BLOCK_NUM_WIDTH; i++) {
            if (i != gap && i != gap + 1) {

                if (direction == 1) {
                    // Column centre is i*72+36 px, so i=0 gives 0.36 m and i=9 gives 6.84 m, and
                    // ten columns fill 720 px exactly.
                    bodyDef.position.set((i * BLOCK_RADIUS * 2 + BLOCK_RADIUS)
                            / 100f, (1280 + BLOCK_RADIUS) / 100f);
                    bodyDef.linearVelocity.set(0, BLOCK_SPEED);
                } else {
                    bodyDef.position.set((i * BLOCK_RADIUS * 2 + BLOCK_RADIUS)
                            / 100f, (0 - BLOCK_RADIUS) / 100f);
                    bodyDef.linearVelocity.set(0, -BLOCK_SPEED);
                }
                // Kinematic bodies keep their set velocity and are not pushed by the player.
                bodyDef.type = BodyDef.BodyType.KinematicBody;
                Body body = world.createBody(bodyDef);

                shape.setAsBox(BLOCK_RADIUS / 100f, BLOCK_RADIUS / 100f);
                FixtureDef fixtureDef = new FixtureDef ();
                fixtureDef.shape = shape;
                // Category 8 with mask 2 means blocks collide only with the player, so they pass
                // through walls and other waves.
                fixtureDef.filter.categoryBits = 8;
                fixtureDef.filter.maskBits = 2;
                body.createFixture(fixtureDef).setUserData("block");

                Block tempBlock = new Block(body);
                blocks.add(tempBlock);
                // The body's user data points back to its Block.
                body.setUserData(tempBlock);
            }
        }
        // One shape serves every fixture, because Box2D copies it, and is freed once after the
        // loop.
        shape.dispose();
    }

    /**
     * Like addObs, but a column of 18 slots along the height with two random two-slot gaps;
     * direction 1 starts it left of the screen moving right, and any other value starts it right
     * of the screen moving left.
     */
    public void addSideObs(int direction) {

        BodyDef bodyDef = new BodyDef();
        PolygonShape shape = new PolygonShape();

        // Gaps may overlap: equal gaps leave 16 blocks, adjacent ones 15 and separate ones 14.
        // Slot 17 is centred at 1260 px, so the column reaches 1296 px, past the 1280 top.
        int gap = random.nextInt(BLOCK_NUM_HEIGHT - 1);
        int gap2 = random.nextInt(BLOCK_NUM_HEIGHT - 1);
        for (int i = 0; i < BLOCK_NUM_HEIGHT; i++) {
            if (i != gap && i != gap + 1 && i != gap2 && i != gap2 + 1) {
                if (direction == 1) {
                    bodyDef.position.set((0 - BLOCK_RADIUS) / 100f, (i * BLOCK_RADIUS * 2 + BLOCK_RADIUS)
                            / 100f);
                    bodyDef.linearVelocity.set(-BLOCK_SPEED, 0);
                } else {
                    bodyDef.position.set((720 + BLOCK_RADIUS) / 100f, (i * BLOCK_RADIUS * 2 + BLOCK_RADIUS)
                            / 100f);
                    bodyDef.linearVelocity.set(BLOCK_SPEED, 0);
                }
                bodyDef.type = BodyDef.BodyType.KinematicBody;
                Body body = world.createBody(bodyDef);

                shape.setAsBox(BLOCK_RADIUS / 100f, BLOCK_RADIUS / 100f);
                FixtureDef fixtureDef = new FixtureDef ();
                fixtureDef.shape = shape;
                fixtureDef.filter.categoryBits = 8;
                fixtureDef.filter.maskBits = 2;
                body.createFixture(fixtureDef).setUserData("block");

                Block tempBlock = new Block(body);
                blocks.add(tempBlock);
                body.setUserData(tempBlock);
            }
        }
        shape.dispose();
    }

    @Override
    public void resize(int width, int height) {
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

    /**
     * Frees only what this screen created; batch, fonts, skin and cameras come from game and are
     * left alone.
     */
    @Override
    public void dispose() {
        stage.dispose();
        world.dispose();
        rayHandler.dispose();
        b2dr.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // During play, BACK opens the pause menu once; after game over it leaves for the menu,
        // with the same ad check as the home button.
        if (keycode == Input.Keys.BACK) {
            if (!gameover) {
                if (!pause) {
                    table.addAction(alpha(1));
                    pauseGame();
                }
            } else {
                if (!DataManager.dm.getKeyd() && !DataManager.dm.getKeyf() && AD_COUNT==5) {
                    AD_COUNT = 0;
                    GameProject.actionResolver.showOrLoadInterstital(1);
                }
                dispose();
                this.game.setScreen(new MenuScreen(this.game));
            }
        }
        // Returning false marks the key as not handled.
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

    /**
     * Appends the result rows to gameOverTable; update calls it once, on the frame the round ends.
     */
    private void setGameOverTable() {
        gameOverTable.add(mainTitle).colspan(COLSPAN).row();
        gameOverTable.add(finalScoreResult).colspan(COLSPAN).padTop(220).padBottom(100).row();
        gameOverTable.add(menu).padRight(MENU_ICON_PAD_RIGHT);
        gameOverTable.add(retry).row();
        gameOverTable.add(highScore).padTop(60).colspan(COLSPAN);
    }

    /**
     * Rebuilds the HUD table as the pause menu, reusing mainTitle and highScore, which the
     * game-over view also fills. The slide-in sequence sets alpha back to 1 after the queued
     * fadeOut.
     */
    private void pauseGame() {
        pause = playerPause = true;

        table.addAction(fadeOut(0.2f));
        table.clear();
        mainTitle.setText("Pause");
        highScore.setText("Current Score: " + (int) score);
        table.add(mainTitle).colspan(COLSPAN).row();
        table.add(btnResume).colspan(COLSPAN).padTop(220).padBottom(100).row();
        table.add(menu).padRight(MENU_ICON_PAD_RIGHT);
        table.add(retry).row();
        table.add(highScore).padTop(60).colspan(COLSPAN);
        table.addAction(
                sequence(moveTo(0, 800), alpha(1), moveTo(0, 0, 0.4f)));

    }

    /**
     * Creates the widgets both tables share; the constructor needs them before the table layout
     * and before addButtonListeners.
     */
    private void addUIComponents() {
        tbs = new TextButton.TextButtonStyle();
        tbs.font = font;

        ls = new Label.LabelStyle();
        ls.font = fontLarge;

        ls1 = new Label.LabelStyle();
        ls1.font = font;

        scoreLabel = new TextButton("Score:" + (int) this.score, tbs);
        control = new TextButton("", skin, "tilt");

        btnPause = new TextButton("", skin, "pause");
        btnResume = new TextButton("", skin, "play");
        mainTitle = new Label("Score", ls1);
        finalScoreResult = new Label("" + (int) this.score, ls);
        retry = new TextButton("", skin, "replay");
        menu = new TextButton("", skin, "home");
        // Uses the skin's default label style, unlike the other labels.
        highScore = new Label("Current high score:" + DataManager.dm.getHighScore(), skin);

    }

    private void addButtonListeners() {
        menu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same rule as keyDown: only at exactly 5, and then the counter restarts.
                if (!DataManager.dm.getKeyd() && !DataManager.dm.getKeyf() && AD_COUNT==5) {
                    AD_COUNT = 0;
                    GameProject.actionResolver.showOrLoadInterstital(1);
                }
                dispose();
                game.setScreen(new MenuScreen(game));
            }
        });
        retry.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!DataManager.dm.getKeyd() && !DataManager.dm.getKeyf() && AD_COUNT==5) {
                    AD_COUNT = 0;
                    GameProject.actionResolver.showOrLoadInterstital(1);
                }
                dispose();
                // The new PlayScreen's constructor counts this replay toward AD_COUNT.
                game.setScreen(new PlayScreen(game));
            }
        });
        btnPause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                pauseGame();

            }
        });

        btnResume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The player shows at once, but pause stays true until the runnable runs, so
                // blocks stay frozen during the 1 s slide.
                playerPause = false;
                table.addAction(sequence(moveTo(0, 1280, 1),
                        alpha(0),
                        moveTo(0, 0),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                table.clear();
                                // Restores the HUD without the hint row; the padding of 1144 keeps
                                // the row near the top now that the hint is gone.
                                table.add(scoreLabel).width(200).padLeft(260).padRight(144).colspan(1).padBottom(1144);
                                table.add(btnPause).padBottom(1144).padRight(20).colspan(1).row();
                                table.addAction(sequence(fadeIn(1)));
                                pause = false;
                            }
                        })));
            }
        });
    }

    /**
     * Builds four thin static boxes on the screen edges, each with category 4 and mask 2, so only
     * the player collides with them.
     */
    public void addSides() {
        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef ();

        //Side 1 (left)
        bodyDef.position.set(0f, 0f);
        bodyDef.type = BodyDef.BodyType.StaticBody;
        Body body = world.createBody(bodyDef);

        PolygonShape shape = new PolygonShape();
        // Half extents give a box 0.02 m wide and 25.6 m tall centred on the origin, spanning y
        // -12.8 to 12.8 m, which covers the left edge of the 0 to 12.8 m area.
        shape.setAsBox(0.01f, 12.8f);

        fixtureDef.shape = shape;
        fixtureDef.restitution = 0f;
        fixtureDef.density = 1f;
        fixtureDef.filter.categoryBits = 4;
        fixtureDef.filter.maskBits = 2;

        body.createFixture(fixtureDef);

        //Side 2 (right)
        bodyDef.position.set(7.2f, 0f);
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bodyDef);

        PolygonShape shape1 = new PolygonShape();
        shape1.setAsBox(0.01f, 12.8f);


        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.shape = shape1;
        fixtureDef1.restitution = 0f;
        fixtureDef1.density = 1f;
        fixtureDef1.filter.categoryBits = 4;
        fixtureDef1.filter.maskBits = 2;

        body.createFixture(fixtureDef1);

        //Side 3 (bottom)
        bodyDef.position.set(0f, 0f);
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bodyDef);

        PolygonShape shape2 = new PolygonShape();
        shape2.setAsBox(7.2f, 0.01f);


        FixtureDef fixtureDef2 = new FixtureDef();
        fixtureDef2.shape = shape2;
        fixtureDef2.restitution = 0f;
        fixtureDef2.density = 1f;
        fixtureDef2.filter.categoryBits = 4;
        fixtureDef2.filter.maskBits = 2;

        body.createFixture(fixtureDef2);

        //side 4 (top)
        bodyDef.position.set(0f, 12.8f);
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bodyDef);

        PolygonShape shape3 = new PolygonShape();
        shape3.setAsBox(7.2f, 0.01f);


        FixtureDef fixtureDef3 = new FixtureDef();
        fixtureDef3.shape = shape3;
        fixtureDef3.restitution = 0f;
        fixtureDef3.density = 1f;
        fixtureDef3.filter.categoryBits = 4;
        fixtureDef3.filter.maskBits = 2;

        body.createFixture(fixtureDef3);

        // Each fixture holds its own copy of its shape, so all four are freed together at the end.
        shape.dispose();
        shape1.dispose();
        shape2.dispose();
        shape3.dispose();
    }

}
