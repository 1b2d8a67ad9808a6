/*
 * Keeps the room's car list grouped as activity, gold guard, silver guard, purple VIP and grade
 * cars, with a count per group in carType. addOneCar removes the owner's previous car and inserts
 * the new one inside its group's window, which starts at the sum of the counts of the groups
 * before it. notifyData then hands the list to RoomModel and fires the UI event. setCarList only
 * tallies counts and appends cars in the given order, and it sends no event.
 */
package com.selviren.liveroom.module.live;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.UserCarRecord;

import java.util.LinkedList;
import java.util.List;

public class CarListUpdateHelper {
	// 直播间车辆列表，按分组排序，组内按价值和等级排序
	private List<UserCarRecord> carList = new LinkedList<UserCarRecord>();

	/*
	 * carType 的下标：活动座驾---->0 金守护---->1 银守护---->2 紫色VIP---->3 等级座驾---->4
	 */
	private int active = 0;
	/**
	 * Guard cars are type 3, split by restrict type: 1 or 2 count as gold, 3 or 4 as silver. A
	 * type 3 car with another restrict type, or a car of another type, is kept by setCarList but
	 * counted in no group.
	 */
	private int goldGuard = 1;
	private int silverGuard = 2;
	private int purpleVip = 3;
	private int grade = 4;
	private int[] carType = new int[] { 0, 0, 0, 0, 0 };

	public void setCarList(List<UserCarRecord> list) {
		if (list != null) {
			clearData();
			for (int i = 0; i < list.size(); i++) {
				UserCarRecord record = list.get(i);
				if (record.getType() == 4) {
					carType[active] += 1;
				} else if (record.getType() == 3) {
					if (record.getRestrictType() == 1
							|| record.getRestrictType() == 2) {
						carType[goldGuard] += 1;
					} else if (record.getRestrictType() == 3
							|| record.getRestrictType() == 4) {
						carType[silverGuard] += 1;
					}
				} else if (record.getType() == 2) {
					carType[purpleVip] += 1;
				} else if (record.getType() == 1) {
					carType[grade] += 1;
				}
				carList.add(record);
			}
		}
	}

	public List<UserCarRecord> getCarList() {
		return carList;
	}

	public void addOneCar(UserCarRecord record) {
		if (record != null) {
			synchronized (carList) {
				// The owner's old car is removed without notifying, so only one event goes out per
				// arrival.
				removeOneCar(record.getRealUser().getUid(), false);
				if (record.getType() == 4) {
					insertCar(record, 0, carType[active], active);
				} else if (record.getType() == 3) {

					if (record.getRestrictType() == 1
							|| record.getRestrictType() == 2) {
						insertCar(record, carType[active], carType[active]
								+ carType[goldGuard], goldGuard);

					} else if (record.getRestrictType() == 3
							|| record.getRestrictType() == 4) {
						insertCar(record, carType[active] + carType[goldGuard],
								carType[active] + carType[goldGuard]
										+ carType[silverGuard], silverGuard);
					}
				} else if (record.getType() == 2) {
					// Example: with counts 1, 2, 0, 3 and 4, a purple VIP car gets the window 3 to
					// 6.
					insertCar(record, carType[active] + carType[goldGuard]
							+ carType[silverGuard], carType[active]
							+ carType[goldGuard] + carType[silverGuard]
							+ carType[purpleVip], purpleVip);
				} else if (record.getType() == 1) {
					insertCar(record, carType[active] + carType[goldGuard]
							+ carType[silverGuard] + carType[purpleVip],
							carType[active] + carType[goldGuard]
									+ carType[silverGuard] + carType[purpleVip]
									+ carType[grade], grade);
				}
				notifyData();
			}
		}
	}

	/**
	 * A uid of 0 is ignored. Every car of that owner is removed and uncounted, and the i-- step
	 * re-checks the element that shifted into slot i.
	 */
	public void removeOneCar(int uid, boolean update) {
		if (uid != 0) {
			for (int i = 0; i < carList.size(); i++) {
				if (carList.get(i).getRealUser().getUid() == uid) {
					changeType(carList.get(i), false);
					carList.remove(i);
					i--;
				}
			}
			if (update) {
				notifyData();
			}
		}
	}

	public void notifyData() {
		RoomModel.getInstance().setCarList(carList);
		Event.dispatchCustomEvent("update_car_list_ui");
	}

	private void changeType(UserCarRecord record, boolean isAdd) {
		if (record != null) {
			if (record.getType() == 4) {
				regulateNum(active, isAdd);
			} else if (record.getType() == 3) {
				if (record.getRestrictType() == 1
						|| record.getRestrictType() == 2) {
					regulateNum(goldGuard, isAdd);
				} else if (record.getRestrictType() == 3
						|| record.getRestrictType() == 4) {
					regulateNum(silverGuard, isAdd);
				}
			} else if (record.getType() == 2) {
				regulateNum(purpleVip, isAdd);
			} else if (record.getType() == 1) {
				regulateNum(grade, isAdd);
			}
		}
	}

	private void regulateNum(int index, boolean isAdd) {
		if (isAdd) {
			carType[index]++;
		} else {
			if (carType[index] > 0) {
				carType[index]--;
			}
		}
	}

	/**
	 * The group count is raised here, only when the car is added. A window starting at 0, or an
	 * empty window, takes the car at its start with no comparison. Otherwise the car goes before
	 * the first car with a lower cost, or with an equal cost and a lower owner grade, or else at
	 * the window's end.
	 */
	private void insertCar(UserCarRecord userCarRecord, int startIndex,
			int endIndex, int pos) {
		if (startIndex > endIndex || startIndex > carList.size()) {
			return;
		}
		if (userCarRecord == null) {
			return;
		}
		if (startIndex == 0) {
			carList.add(0, userCarRecord);
			carType[pos]++;
		} else {
			if (startIndex == carList.size() || startIndex == endIndex) {
				carList.add(startIndex, userCarRecord);
				carType[pos]++;
			} else {
				for (int i = startIndex; i < endIndex; i++) {
					UserCarRecord temp = carList.get(i);
					if (userCarRecord.getCost() > temp.getCost()) {
						carList.add(i, userCarRecord);
						carType[pos]++;
						return;
					} else if (userCarRecord.getCost() == temp.getCost()
							&& userCarRecord.getRealUser().getNewGrade() > temp
									.getRealUser().getNewGrade()) {
						carList.add(i, userCarRecord);
						carType[pos]++;
						return;
					} else if (i == endIndex - 1) {
						carList.add(endIndex, userCarRecord);
						carType[pos]++;
					}
				}
			}
		}
	}

	private void clearData() {
		// A fresh array replaces the counts, so a rebuild starts every group at zero.
		carType = new int[] { 0, 0, 0, 0, 0 };
		carList.clear();
	}
}
