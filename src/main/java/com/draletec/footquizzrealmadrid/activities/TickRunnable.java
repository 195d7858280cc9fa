package com.draletec.footquizzrealmadrid.activities;

/**
 * Each tick reschedules itself after delayMillis/12, so a full cycle of twelve steps lasts
 * delayMillis. A step above 12 stops the cycle.
 */
class TickRunnable implements Runnable {
	
	final QuizzActivity activity;
	
	TickRunnable(QuizzActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		
		if(activity.questionStep < 12)
		{
			
			// adjust the score step at certain ticks
			switch(activity.questionStep)
			{
				// scoreStep falls from 10 to 8, then 6, then 5 as the steps pass 2, 5 and 8.
				case 2: 
					activity.scoreStep = 8;
				break;
				
				case 5:	
					activity.scoreStep = 6;
					
				break;
				
				case 8:
					activity.scoreStep = 5;
					
				break;
				default:
			}
						
			activity.questionStep ++;
			// Step 12 passes 360 to the wheel.
			activity.progressWheel.setAngle(activity.questionStep * 30);
			activity.handler.postDelayed(activity.tickTask, activity.delayMillis/12);
			
		}
		else if (activity.questionStep == 12)
		{
			// check if another question exists
			if(activity.questionIndex < activity.level.getQuestNumber()) 
			{
				// set a new level of 0
				activity.progressWheel.setAngle(0.0F);
			}
			// play time's up sound
			activity.playAnswerSound(false);
			// restart the timer
			activity.handler.postDelayed(activity.tickTask, activity.delayMillis/12);
			// reset step to 0
			activity.questionStep = 0;
			// Puts the score step back to its starting value for the next cycle.
			activity.scoreStep = 10;
			// a time-out counts as a wrong answer and moves to the next question
			activity.answerQuestion(false);
		}

	}

}
