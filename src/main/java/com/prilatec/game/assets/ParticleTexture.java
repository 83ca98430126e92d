/*
 * Sets up an asset manager for particle assets but loads nothing itself: loadTexture queues no
 * files, and assignTask only marks the texture assigned and logs.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture {

	public static final String tag = "Particle Texture";

	public ParticleTexture() {

		create();
	}

	@Override
	public void assignTask() {
		assigned = true;
		Gdx.app.log(tag, "DA FINISH ");

	}

	@Override
	public void unLoad() {

	}

	@Override
	public void reloadTexture() {

	}

	@Override
	public void loadTexture() {

	}

	public void create() {

		// Two resolution entries, 480x800 and 768x1024, let the resolver choose the asset folder
		// that best fits the screen size.
		ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(480, 800, "480800"),
				new ResolutionFileResolver.Resolution(768, 1024, "7681024") };

		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager = new AssetManager(resolver);
	}

}
