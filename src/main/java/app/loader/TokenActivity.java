/*
 * Builds a numeric entry form for the token selected in a shared singleton. On confirmation it
 * checks the entries and an optional PIN, then replaces the form with a read-only response field
 * and a copy button. onCreate makes one labelled EditText per input definition of the selected
 * token and keeps them in inputFields in definition order. onClick fetches the same definitions
 * again and reads the fields by position, so both passes depend on the selection staying the same.
 * Helper classes are all reached through ReflectionLoader, views are linked by the ids 2 to 5 in
 * RelativeLayout rules and in onClick's switch, and failures leave through rethrow.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on all three buttons reach onClick, because each button registers this instance as its
 * listener.
 */
public class TokenActivity extends BaseActivity {

	/**
	 * Holds one EditText per input definition of the selected token, in the same order; onClick
	 * reads entry i from field i, and clearInputs empties them all.
	 */
	private ArrayList inputFields;
	/**
	 * Created only when the PIN flag is true in onCreate and null otherwise, which is why
	 * clearInputs checks it before use.
	 */
	private EditText pinInput;
	/**
	 * Set only when onClick builds the response screen; the copy button (id 5), which exists only
	 * on that screen, reads it.
	 */
	private EditText responseField;

	/**
	 * Builds a list (id 2) of label/field rows and an optional PIN row, then an OK button (id 3)
	 * under the list and a reset button (id 4) under OK. All of them go into one RelativeLayout
	 * that is passed to setContentLayout. Any failure, including one thrown inside a reflected
	 * method, leaves through rethrow unchanged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			TokenListLayout list = new TokenListLayout(this);
			list.setId(2);
			RelativeLayout.LayoutParams listLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The list sits below the view with id 1, and the buttons chain under it through ids 2
			// and 3, so changing an id means changing the matching BELOW rule.
			listLayout.addRule(RelativeLayout.BELOW, 1);
			list.setLayoutParams(listLayout);

			// With a width of 0, the weights split each row 45:55 between label and field.
			TableRow.LayoutParams formLabelStyle = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45F);
			formLabelStyle.gravity = Gravity.CENTER_VERTICAL;

			TableRow.LayoutParams formFieldStyle = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55F);
			formFieldStyle.gravity = Gravity.CENTER_VERTICAL;

			// The token classes are only reachable by reflection; InvocationTargetException is unwrapped
			Object tokenManagerInstance;
			try {
				tokenManagerInstance = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			Object[] tokenConfigs;
			try {
				tokenConfigs = (Object[]) ReflectionLoader.loadClass("o.\u155d").getMethod("getTokenConfigurations", null).invoke(tokenManagerInstance, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			Object tokenStorage;
			try {
				tokenStorage = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			int selectedTokenIndex;
			try {
				// The index selects an entry from the configuration array; an index outside the
				// array throws ArrayIndexOutOfBoundsException, which ends onCreate through
				// rethrow.
				selectedTokenIndex = (Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getSelectedToken", null).invoke(tokenStorage, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			Object selectedToken = tokenConfigs[selectedTokenIndex];

			Object[] inputsDefinition;
			try {
				// Each definition yields one label/field row below; onClick fetches this same
				// array again and pairs it with inputFields by position.
				inputsDefinition = (Object[]) ReflectionLoader.loadClass("o.\ufe97").getMethod("\u02cb", null).invoke(selectedToken, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// The capacity equals the definition count; with zero definitions the list stays empty
			// and the form has no input rows, only the PIN row if that is enabled.
			this.inputFields = new ArrayList(inputsDefinition.length);

			for(int i = 0; i < inputsDefinition.length; ++i) {
				TextView label = new TextView(this);
				Object inputDef = inputsDefinition[i];
				CharSequence labelText;
				try {
					labelText = (CharSequence) ReflectionLoader.loadClass("o.\ufef3").getMethod("\u02ce", null).invoke(inputDef, null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				label.setText(labelText);
				// The label's right padding uses the same reflected int field ˋ that pads the
				// input, which leaves a gap between label and field.
				label.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
				label.setIncludeFontPadding(false);
				label.setLayoutParams(formLabelStyle);
				try {
					ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, new Object[]{this, label, 4});
				} catch (Throwable e) {
					throw e.getCause();
				}
				EditText input = new EditText(this);
				input.setSingleLine();
				input.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null)
						+ ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
				input.setLayoutParams(formFieldStyle);
				// With the number class and no sign or decimal flags, the field accepts plain
				// digits only.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				try {
					ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, new Object[]{this, input, null, 0});
				} catch (Throwable e) {
					throw e.getCause();
				}
				// Array passed to the reflected ˊ(EditText, int[]) call: index 0 is fixed at 1,
				// and indexes 1 and 2 hold the integers this definition returns from ˋ and ˊ.
				int[] defaultInputType = new int[3];
				defaultInputType[0] = 1;
				int numericMin;
				try {
					numericMin = (Integer) ReflectionLoader.loadClass("o.\ufef3").getMethod("\u02cb", null).invoke(inputsDefinition[i], null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				defaultInputType[1] = numericMin;
				int numericMax;
				try {
					numericMax = (Integer) ReflectionLoader.loadClass("o.\ufef3").getMethod("\u02ca", null).invoke(inputsDefinition[i], null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				defaultInputType[2] = numericMax;
				try {
					ReflectionLoader.loadClass("o.\u207f").getMethod("\u02ca", EditText.class, int[].class).invoke(null, new Object[]{input, defaultInputType});
				} catch (Throwable e) {
					throw e.getCause();
				}

				// Each field is added in definition order, so index i here matches
				// inputsDefinition[i] in onClick.
				this.inputFields.add(input);
				list.addView(TokenItemView.createRow(this, label, input, false));
			}

			Object pinManager;
			try {
				pinManager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			boolean pinEnabled;
			try {
				pinEnabled = (Boolean) ReflectionLoader.loadClass("o.\u155d").getMethod("\u02ca", null).invoke(pinManager, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// onClick reads this flag again and uses pinInput only when it is true, so it relies
			// on the flag giving the same answer both times; pinInput is created only here.
			if(pinEnabled) {
				// The separator is added only when input rows exist, so a token with no
				// definitions shows the PIN row alone.
				if(list.getChildCount() > 0) {
					list.addView(TokenItemView.createSeparatorRow(list.getContext()));
				}

				TextView label = new TextView(this);
				label.setText(R.string.pin);
				label.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
				label.setLayoutParams(formLabelStyle);
				label.setIncludeFontPadding(false);
				try {
					ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, new Object[]{this, label, 4});
				} catch (Throwable e) {
					throw e.getCause();
				}
				this.pinInput = new EditText(this);
				this.pinInput.setSingleLine();
				this.pinInput.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null)
						+ ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
				this.pinInput.setLayoutParams(formFieldStyle);
				// Adding the password variation to the number class masks the typed digits.
				this.pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				try {
					ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, new Object[]{this, this.pinInput, null, 0});
				} catch (Throwable e) {
					throw e.getCause();
				}
				list.addView(TokenItemView.createRow(this, label, this.pinInput, false));
			}

			Button okButton = new Button(this);
			// onClick switches on ids 3 and 4: 3 runs the checks and builds the response, and 4
			// clears the form.
			okButton.setId(3);
			okButton.setText(R.string.btn_ok);
			okButton.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(RelativeLayout.BELOW, 2);
			buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			int marginLeft;
			try {
				// The reflected ˊ(float) returns the int margins for 40 and 30; the button uses
				// them for its sides and top, and the reset button uses the 40 value for its sides
				// as well.
				marginLeft = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, new Object[]{40.0F});
			} catch (Throwable e) {
				throw e.getCause();
			}
			int marginTop;
			try {
				marginTop = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, new Object[]{30.0F});
			} catch (Throwable e) {
				throw e.getCause();
			}
			int marginRight;
			try {
				marginRight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, new Object[]{40.0F});
			} catch (Throwable e) {
				throw e.getCause();
			}
			buttonParams.setMargins(marginLeft, marginTop, marginRight, 0);  // margin btn
			okButton.setLayoutParams(buttonParams);
			try {
				ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Button.class).invoke(null, new Object[]{this, okButton});
			} catch (Throwable e) {
				throw e.getCause();
			}
			okButton.setOnClickListener(this);

			Button clearBtn = new Button(this);
			clearBtn.setId(4);
			clearBtn.setText(R.string.btn_reset);
			clearBtn.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
			buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(RelativeLayout.BELOW, 3);
			buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			int clearMarginLeft;
			try {
				clearMarginLeft = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, new Object[]{40.0F});
			} catch (Throwable e) {
				throw e.getCause();
			}
			// The reset button's top margin is the int field ˊ, not a value from the float helper.
			int clearMarginTop = ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null);
			int clearMarginRight;
			try {
				clearMarginRight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, new Object[]{40.0F});
			} catch (Throwable e) {
				throw e.getCause();
			}
			buttonParams.setMargins(clearMarginLeft, clearMarginTop, clearMarginRight, 0);  // margin btn
			clearBtn.setLayoutParams(buttonParams);
			try {
				ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Button.class).invoke(null, new Object[]{this, clearBtn});
			} catch (Throwable e) {
				throw e.getCause();
			}
			clearBtn.setOnClickListener(this);
			RelativeLayout contentRl = new RelativeLayout(this);
			boolean fixedPadding;
			try {
				fixedPadding = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// When the reflected flag is true the container gets a fixed 40 pixels of padding on
			// every side; otherwise each side takes the value of field ˊ.
			if(fixedPadding) {
				contentRl.setPadding(40, 40, 40, 40);
			} else {
				contentRl.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
						ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
			}

			contentRl.addView(list);
			contentRl.addView(okButton);
			contentRl.addView(clearBtn);
			this.setContentLayout(contentRl);
		} catch (Throwable t) {
			// rethrow's type parameter is inferred as an unchecked type, so onCreate needs no
			// throws clause while the exception keeps its own type and stack trace.
			throw rethrow(t);
		}
	}

	/**
	 * Dispatches on the clicked view's id; if isSessionExpired reports true, the activity finishes
	 * with result 1112 before any button action runs.
	 */
	@Override
	public void onClick(View v) {
		try {
			if(isSessionExpired()) {
				this.setResult(1112);
				this.finish();
				return;
			}
			switch(v.getId()) {
				case 3: {
					decodeString(19, 38, lookupTable[8] - 1);
					Object tokenManagerInstance;
					try {
						tokenManagerInstance = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object[] tokenConfigs;
					try {
						tokenConfigs = (Object[]) ReflectionLoader.loadClass("o.\u155d").getMethod("getTokenConfigurations", null).invoke(tokenManagerInstance, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object tokenStorage;
					try {
						tokenStorage = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					int selectedTokenIndex;
					try {
						selectedTokenIndex = (Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getSelectedToken", null).invoke(tokenStorage, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					// Repeats the lookup from onCreate; the fields in inputFields are matched to
					// these definitions by position.
					Object selectedToken = tokenConfigs[selectedTokenIndex];
					Object[] inputsDefinition;
					try {
						inputsDefinition = (Object[]) ReflectionLoader.loadClass("o.\ufe97").getMethod("\u02cb", null).invoke(selectedToken, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					// Collects one String per definition in order; they reach the response
					// generator only if every check below passes.
					List values = new ArrayList<>();
					int valueIndex = 0;
					for(int i = 0; i < inputsDefinition.length; ++i) {
						Object inputDef = inputsDefinition[i];
						Object inputLabel;
						try {
							inputLabel = ReflectionLoader.loadClass("o.\ufef3").getMethod("\u02ce", null).invoke(inputDef, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						// Field i exists only if the selected token still has no more definitions
						// than when onCreate built the fields; a longer array throws
						// IndexOutOfBoundsException here.
						String value = ((EditText)this.inputFields.get(i)).getText().toString();
						decodeString(lookupTable[27], lookupTable[29], lookupTable[27]);
						byte start = lookupTable[56];
						decodeString(start, start + 2, lookupTable[27]);
						// valueIndex rises with i on every pass that does not return, so
						// checkedDef is always the same definition as inputDef.
						Object checkedDef = inputsDefinition[valueIndex];
						int inputKind;
						try {
							inputKind = (Integer) ReflectionLoader.loadClass("o.\ufef3").getMethod("\u02cf", null).invoke(checkedDef, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						// Only definitions whose ˏ value is 1 go through the ˊ(String) check;
						// other kinds are added to values unchecked.
						if(inputKind == 1) {
							boolean inputValid;
							try {
								inputValid = (Boolean) ReflectionLoader.loadClass("o.\u207f").getMethod("\u02ca", String.class).invoke(null, new Object[]{value});
							} catch (Throwable e) {
								throw e.getCause();
							}
							// The alert names the rejected field by its label, then returns with
							// the form and its entries left in place, and the collected values are
							// dropped.
							if(!inputValid) {
								showAlert(R.string.msg_input, null, new String[]{(String) inputLabel});
								return;
							}
						}
						values.add(value);
						valueIndex++;
					}

					Object pinManager;
					try {
						pinManager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					boolean pinEnabled;
					try {
						pinEnabled = (Boolean) ReflectionLoader.loadClass("o.\u155d").getMethod("\u02ca", null).invoke(pinManager, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					// pinInput is non-null here only if the flag was also true when onCreate ran.
					if(pinEnabled) {
						String pin = this.pinInput.getText().toString();
						boolean pinValid;
						try {
							pinValid = (Boolean) ReflectionLoader.loadClass("o.\u207f").getMethod("\u02ca", String.class).invoke(null, new Object[]{pin});
						} catch (Throwable e) {
							throw e.getCause();
						}
						// A PIN rejected by the same ˊ(String) check used for inputs shows the
						// mandatory-PIN alert and returns before the PIN is compared or counted.
						if(!pinValid) {
							showAlert(R.string.msg_pin_mandatory, null, new String[0]);
							return;
						}

						Object pinStore;
						try {
							pinStore = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						String storedPin;
						try {
							storedPin = (String) ReflectionLoader.loadClass("o.\u155d").getMethod("getPin", null).invoke(pinStore, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						// Plain string comparison with the stored PIN; on a mismatch, a true
						// result from incrementPinCounter keeps the form with a wrong-PIN alert,
						// and false finishes the activity with result 1111.
						if(!storedPin.equals(pin)) {
							if(BaseActivity.incrementPinCounter(this)) {
								showAlert(R.string.msg_err_wrong_pin, null, new String[0]);
								return;
							}
							this.setResult(1111);
							this.finish();
							return;
						}

						// Reached only after the PIN matches; the session state is stored as false
						// before the response is built.
						BaseActivity.storeSessionState(this, false);
					}

					// The array size equals the definition count, since every pass of the loop
					// that did not return added exactly one value.
					String[] inputValues = new String[values.size()];
					values.toArray(inputValues);
					decodeString(lookupTable[27], 64, -lookupTable[16]);
					((ViewGroup)this.findViewById(R.id.mainLayout)).removeAllViews();
					// From here the form is replaced: mainLayout is emptied and a new list is
					// built with the reused id 2, so the copy button's BELOW 2 rule finds it.
					TokenListLayout list = new TokenListLayout(this);
					list.setId(2);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.BELOW, 1);
					list.setLayoutParams(lp);
					TableRow.LayoutParams formLabelStyle = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45F);
					formLabelStyle.gravity = Gravity.CENTER_VERTICAL;
					TableRow.LayoutParams formFieldStyle = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55F);
					formLabelStyle.gravity = Gravity.CENTER_VERTICAL;
					TextView label = new TextView(this);
					label.setText(R.string.response);
					label.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
					label.setIncludeFontPadding(false);
					label.setLayoutParams(formLabelStyle);
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, new Object[]{this, label, 4});
					} catch (Throwable e) {
						throw e.getCause();
					}
					this.responseField = new EditText(this);
					Object responseGenerator;
					try {
						responseGenerator = ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object sessionManager;
					try {
						sessionManager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object activationKey;
					try {
						activationKey = ReflectionLoader.loadClass("o.\u155d").getMethod("getActivationKey", null).invoke(sessionManager, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object signatureSource;
					try {
						signatureSource = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object tokenSignature;
					try {
						tokenSignature = ReflectionLoader.loadClass("o.\u155d").getMethod("getTokenSignature", null).invoke(signatureSource, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					CharSequence response;
					try {
						// The response is generated from the activation key, the token signature
						// and the entered values in definition order; the PIN is not among the
						// arguments.
						response = (CharSequence) ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", String.class, String.class, String[].class).invoke(responseGenerator, new Object[]{activationKey, tokenSignature, inputValues});
					} catch (Throwable e) {
						throw e.getCause();
					}
					this.responseField.setText(response);
					// Removing the key listener stops the user from editing the generated
					// response.
					this.responseField.setKeyListener(null);
					this.responseField.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
							ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
							ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
							ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
					this.responseField.setLayoutParams(formFieldStyle);
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, new Object[]{this, this.responseField, null, 0});
					} catch (Throwable e) {
						throw e.getCause();
					}
					list.addView(TokenItemView.createRow(this, label, this.responseField, false));
					Button okButton = new Button(this);
					// Id 5 sends later clicks to the copy case, which can only run after this
					// screen exists, so responseField is already set.
					okButton.setId(5);
					okButton.setText(R.string.btn_copy);
					okButton.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
					RelativeLayout.LayoutParams btnLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					btnLayout.addRule(RelativeLayout.BELOW, 2);
					btnLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
					btnLayout.setMargins(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), 0, 0);
					okButton.setLayoutParams(btnLayout);
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Button.class).invoke(null, new Object[]{this, okButton});
					} catch (Throwable e) {
						throw e.getCause();
					}
					okButton.setOnClickListener(this);
					RelativeLayout contentRl = new RelativeLayout(this);
					boolean fixedPadding;
					try {
						fixedPadding = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					if(fixedPadding) {
						contentRl.setPadding(40, 40, 40, 40);
					} else {
						contentRl.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
								ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
								ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
								ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
					}

					contentRl.addView(list);
					contentRl.addView(okButton);
					this.setContentLayout(contentRl);
					return;
				}
				// Reset clears the field text and the PIN but keeps the current form and its
				// views.
				case 4:
					this.clearInputs();
					return;
				case 5:
					ClipboardManager clipboard = (ClipboardManager)this.getSystemService(decodeString(lookupTable[29], lookupTable[21], lookupTable[29]));
					// Copies the response text through the android.text ClipboardManager, fetched
					// by the service name that decodeString returns.
					clipboard.setText(this.responseField.getText());
					break;
				default:
					break;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Empties every input field, focuses the first one if any exists, and empties the PIN field
	 * when there is one.
	 */
	private void clearInputs() {
		for(int i = 0; i < this.inputFields.size(); ++i) {
			EditText inputField = (EditText)this.inputFields.get(i);
			inputField.setText("");
		}

		// A token with no inputs has no first field to focus.
		if(!this.inputFields.isEmpty()) {
			((EditText)this.inputFields.get(0)).requestFocus();
		}
		// Null when the PIN flag was false in onCreate.
		if(this.pinInput != null) {
			this.pinInput.setText("");
		}

	}

	/**
	 * Input for decodeString: the caller's offset chooses where reading starts, and each byte read
	 * sets the step from one output value to the next.
	 */
	private static final byte[] lookupTable = new byte[]{101,-119,-8,40,-2,-4,6,-9,12,73,-85,22,-10,4,6,4,-18,16,70,-66,-4,8,-10,1,8,-8,8,3,70,0,22,-10,4,6,4,-18,16,70,-66,-4,8,-10,1,8,-8,8,3,70,0,-3,5,85,-85,22,-10,-8,17,70,-25,27,-8,4,-6,15,-12,15,-16,15,-2,5,-6,9,69,1,1,1,1,-25,27};

	// Builds an obfuscated string from the differences stored in lookupTable
	private static String decodeString(int base, int offset, int length) {
		int index = 0;
		// The output always has length+9 characters, so length must be at least -8; a size of 0
		// fails when key[0] is written, and a negative size fails when the array is allocated.
		int size = length + 9;
		byte[] table = lookupTable;
		// The first value is base+99, and each later value subtracts the next table byte and adds
		// 1; for example, base 0 with length -8 gives a single value of 99.
		int current = base + 99;
		// tablePos is incremented before each read, so the first byte read is at 68-offset and the
		// last at 68-offset+size-2; both must lie inside the table.
		int tablePos = 67 - offset;
		byte[] key = new byte[size];
		int last = size - 1;

		while (true) {
			// The cast keeps the low 8 bits, and new String(key, 0) maps each byte to a char from
			// 0 to 255 because the high byte is 0.
			key[index] = (byte) current;
			// The check comes before the increment, so exactly size values are written and size-1
			// table bytes are read.
			if (index == last) {
				return (new String(key, 0)).intern();
			}

			index++;
			tablePos++;
			// For example, a current value of 100 and a table byte of 3 give 100-3+1 = 98 as the
			// next value.
			current = current - table[tablePos] + 1;
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable leaves exactly as it came in;
		// callers write throw rethrow(t) only so the compiler treats that branch as ended.
		throw (T) thrown;
	}

}
