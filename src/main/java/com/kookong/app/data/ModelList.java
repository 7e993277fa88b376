/*
 * Wraps a list of models, each a remoteId with a model name.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ModelList implements Serializable {

	public ModelList() {
	}

	public List<Model> modelList;

	public static class Model implements Serializable {
		public int remoteId;
		public String model;

		public Model() {
		}
	}
}
