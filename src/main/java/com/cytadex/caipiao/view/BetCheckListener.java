/*
 * Reacts to each check box in the bet dialog's grid. Ticking a box first cancels any chosen radio
 * row. It then records the box id in the owner's selected positions and adds or removes one
 * two-letter code in the owner's comma-separated selectedCodes string. Last, it asks the owner to
 * recompute its total text. The radio list and the check grid share selectedCodes, so a choice in
 * one clears the other; OptionClickListener does the reverse reset when a radio row is clicked.
 */
package com.cytadex.caipiao.view;

import android.widget.CompoundButton;

class BetCheckListener implements CompoundButton.OnCheckedChangeListener {
  final JclqBetDialog owner;

  BetCheckListener(JclqBetDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // A radio row is chosen when selectedIndex is not -1, and its code lives in the same
    // selectedCodes string. That choice is dropped, the radio list is redrawn with no checked row,
    // and the default code is resynced before this box's code is applied.
    if(this.owner.selectedIndex != -1) {
      this.owner.selectedCodes = "";
      this.owner.selectedIndex = -1;
      this.owner.radioAdapter.notifyDataSetChanged();
      this.owner.syncDefaultCode();
    }

    // The button's view id doubles as its grid position and is what selectedPositions holds.
    if(isChecked) {
      this.owner.selectedPositions.add(Integer.valueOf(button.getId()));
    } else {
      this.owner.selectedPositions.remove(button.getId());
    }

    // shift the button id so that each position always maps to the same code
    int position = button.getId();
    // skipCount 2 adds 1, and so on up to skipCount 7, which adds 6; any other value adds nothing.
    // For example, with skipCount 3 the box with id 0 becomes position 2 and maps to AE.
    if(this.owner.skipCount == 7) {
      position += 6;
    } else if(this.owner.skipCount == 6) {
      position += 5;
    } else if(this.owner.skipCount == 5) {
      position += 4;
    } else if(this.owner.skipCount == 4) {
      position += 3;
    } else if(this.owner.skipCount == 3) {
      position += 2;
    } else if(this.owner.skipCount == 2) {
      position += 1;
    }

    // Positions 0 to 6 map to AA, AB, AE, AJ, AQ, BA and BG. Any other position leaves
    // selectedCodes untouched and only refreshes the total.
    switch(position) {
    case 0:
      if(isChecked) {
        // An empty string takes the code bare, so no comma precedes it.
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "AA";
          break;
        }

        // When AA is already present nothing is appended, and control reaches the return at the
        // end of this case, leaving the method without calling updateTotalText.
        if(!this.owner.selectedCodes.contains("AA")) {
          this.owner.selectedCodes += ",AA";
          break;
        }
      } else {
        // Removal tries the comma-led form, then the comma-trailed form, then the bare code, so
        // single separators remain. Unchecking AA in "AB,AA" gives "AB", in "AA,AB" gives "AB",
        // and in "AA" gives an empty string.
        if(this.owner.selectedCodes.contains(",AA")) {
          this.owner.selectedCodes = this.owner.selectedCodes.replace(",AA", "");
          break;
        }

        if(this.owner.selectedCodes.contains("AA,")) {
          this.owner.selectedCodes = this.owner.selectedCodes.replace("AA,", "");
          break;
        }

        this.owner.selectedCodes = this.owner.selectedCodes.replace("AA", "");
        break;
      }

      return;
    case 1:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "AB";
          break;
        }

        this.owner.selectedCodes += ",AB";
        break;
      }

      if(this.owner.selectedCodes.contains(",AB")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",AB", "");
        break;
      }

      if(this.owner.selectedCodes.contains("AB,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("AB,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("AB", "");
      break;
    case 2:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "AE";
          break;
        }

        this.owner.selectedCodes += ",AE";
        break;
      }

      if(this.owner.selectedCodes.contains(",AE")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",AE", "");
        break;
      }

      if(this.owner.selectedCodes.contains("AE,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("AE,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("AE", "");
      break;
    case 3:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "AJ";
          break;
        }

        this.owner.selectedCodes += ",AJ";
        break;
      }

      if(this.owner.selectedCodes.contains(",AJ")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",AJ", "");
        break;
      }

      if(this.owner.selectedCodes.contains("AJ,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("AJ,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("AJ", "");
      break;
    case 4:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "AQ";
          break;
        }

        this.owner.selectedCodes += ",AQ";
        break;
      }

      if(this.owner.selectedCodes.contains(",AQ")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",AQ", "");
        break;
      }

      if(this.owner.selectedCodes.contains("AQ,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("AQ,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("AQ", "");
      break;
    case 6:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "BG";
          break;
        }

        this.owner.selectedCodes += ",BG";
        break;
      }

      if(this.owner.selectedCodes.contains(",BG")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",BG", "");
        break;
      }

      if(this.owner.selectedCodes.contains("BG,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("BG,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("BG", "");
      break;
    case 5:
      if(isChecked) {
        if(this.owner.selectedCodes.length() == 0) {
          this.owner.selectedCodes = "BA";
          break;
        }

        this.owner.selectedCodes += ",BA";
        break;
      }

      if(this.owner.selectedCodes.contains(",BA")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace(",BA", "");
        break;
      }

      if(this.owner.selectedCodes.contains("BA,")) {
        this.owner.selectedCodes = this.owner.selectedCodes.replace("BA,", "");
        break;
      }

      this.owner.selectedCodes = this.owner.selectedCodes.replace("BA", "");
      break;
    default:
      break;
    }

    // Runs after every case except the return in case 0.
    this.owner.updateTotalText();
  }
}
